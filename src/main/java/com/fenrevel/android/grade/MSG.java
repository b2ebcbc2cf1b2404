/*
 * Holds the reply body that Gson builds from the JSON returned by each APIService endpoint. Each
 * private field is bound to a JSON key by @SerializedName, so the annotation string, not the Java
 * name, must match what the server sends. All values are kept as strings, so the views show
 * numbers exactly as the server formats them. One class serves every endpoint, so any key a reply
 * does not contain stays null.
 */
package com.fenrevel.android.grade;

import com.google.gson.annotations.SerializedName;

public class MSG {

    /**
     * D is read by both Diameter and Grade, and Grade also reads Cr, Ft, G and GA.
     */
    @SerializedName("D")
    private String D;
    @SerializedName("Cr")
    private String Cr;
    @SerializedName("Ft")
    private String Ft;
    @SerializedName("G")
    private String G;
    @SerializedName("GA")
    private String GA;

    /**
     * JSON key matching is case-sensitive, so these lower- and mixed-case keys must match the
     * server's spelling exactly; "a1" and "A1" would be different keys.
     */
    @SerializedName("a1")
    private String a1;

    @SerializedName("a2")
    private String a2;

    @SerializedName("b")
    private String b;

    @SerializedName("c")
    private String c;

    @SerializedName("theta")
    private String theta;

    @SerializedName("theta2")
    private String theta2;

    @SerializedName("F1")
    private String F1;

    @SerializedName("F2")
    private String F2;

    @SerializedName("Angle")
    private String Angle;

    @SerializedName("BrAngle")
    private String BrAngle;

    /**
     * "power" and "pt" are lowercase keys, unlike most keys above, which start with a capital
     * letter.
     */
    @SerializedName("power")
    private String power;

    @SerializedName("pt")
    private String pt;

    @SerializedName("Q")
    private String Q;

    @SerializedName("v")
    private String v;

    /**
     * Rof, Rir, Ror and Rif are four separate keys, each filled only when the reply contains that
     * exact name.
     */
    @SerializedName("Rof")
    private String Rof;
    @SerializedName("Rir")
    private String Rir;
    @SerializedName("Ror")
    private String Ror;
    @SerializedName("Rif")
    private String Rif;

    /**
     * Getters and setters do plain field access with no conversion or null check. Gson fills the
     * private fields directly by reflection, so it does not need the setters.
     */
    public String getD() {
        return D;
    }

    public void setD(String d) {
        D = d;
    }
    public String getCr (){
        return Cr;
    }

    public void setCr(String cr) {
        Cr = cr;
    }

    public String getFt() {
        return Ft;
    }

    public void setFt(String ft) {
        Ft = ft;
    }
    public String getG() {
        return G;
    }

    public void setG(String g) {
        G = g;
    }

    public String getGA() {
        return GA;
    }

    public void setGA(String GA) {
        this.GA = GA;
    }
    public String getA1 (){
        return a1;
    }

    public void setA1(String a) {
        this.a1 = a;
    }
    public String getA2 (){
        return a2;
    }

    public void setA2(String a) {
        this.a2 = a;
    }
    public String getB (){
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }
    public String getC (){
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
    public String getTheta (){
        return theta;
    }

    public void setTheta(String t) {
        this.theta = t;
    }
    public String getTheta2 (){
        return theta2;
    }

    public void setTheta2(String t) {
        this.theta2 = t;
    }
    public String getF1 (){
        return F1;
    }

    public void setF1(String f) {
        this.F1 = f;
    }
    public String getF2 (){
        return F2;
    }

    public void setF2(String f) {
        this.F2 = f;
    }
    public String getAngle (){
        return Angle;
    }

    public void setAngle(String a) {
        this.Angle = a;
    }
    public String getBrAngle (){
        return BrAngle;
    }

    public void setBrAngle(String b) {
        this.BrAngle = b;
    }
    public String getPower (){
        return power;
    }

    public void setPower(String p) {
        this.power = p;
    }
    public String getPt (){
        return pt;
    }

    public void setPt(String p) {
        this.pt = p;
    }
    public String getQ (){
        return Q;
    }

    public void setQ(String q) {
        this.Q = q;
    }
    public String getV (){
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
    public String getRof (){
        return Rof;
    }

    public void setRof(String Rof) {
        this.Rof = Rof;
    }
    public String getRif (){
        return Rif;
    }

    public void setRif(String Rif) {
        this.Rif = Rif;
    }
    public String getRor (){
        return Ror;
    }

    public void setRor(String Ror) {
        this.Ror = Ror;
    }
    public String getRir (){
        return Rir;
    }

    public void setRir(String Rir) {
        this.Rir = Rir;
    }
}
