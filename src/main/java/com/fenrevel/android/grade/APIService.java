/*
 * Declares the Retrofit contract for a remote calculation service. Each method sends its arguments
 * as a form-encoded POST to a path relative to the base URL of the Retrofit instance that creates
 * it, and every call returns the same MSG reply type. Values are sent as strings, so any number
 * parsing happens on the server. Diameter and Grade build an implementation with
 * create(APIService.class) and then enqueue the returned Call.
 */
package com.fenrevel.android.grade;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    @FormUrlEncoded
    @POST("grade_A")
    Call<MSG> postinfo(@Field("WT") String WT, @Field("Asp") String Asp
            , @Field("d") String d, @Field("ig") String ig
            , @Field("ic") String ic,@Field("io") String io
            ,@Field("Tp") String Tp,@Field("M") String M
            ,@Field("Eta") String Eta,@Field("mew") String mew);
    @FormUrlEncoded
    @POST("diameter_A")
    Call<MSG> postDiameter(@Field("W") String W, @Field("Asp") String Asp,
                           @Field("d") String d);
    @FormUrlEncoded
    @POST("approach_A")
    Call<MSG> postapproach(@Field("GC") String GC, @Field("F") String F,
                           @Field("R") String R);
    @FormUrlEncoded
    @POST("depart_A")
    Call<MSG> postDepart(@Field("Gde") String Gde, @Field("Fde") String Fde,
                         @Field("Rde") String Rde);

    @FormUrlEncoded
    @POST("axle_A")
    Call<MSG> postAxle(@Field("G") String Gaxle, @Field("I") String I,
                       @Field("S") String s,@Field("I1") String I1,@Field("I2") String I2);



    @FormUrlEncoded
    @POST("ramp_A")
    Call<MSG> postramp(@Field("GD") String GD, @Field("WB") String WB);

    @FormUrlEncoded
    @POST("output_A")
    Call<MSG> output(@Field("Tp") String Tp, @Field("Nm") String Nm);

    @FormUrlEncoded
    @POST("drive_A")
    Call<MSG> drive_A(@Field("Nm") String Nm, @Field("Asp") String Asp
            , @Field("d") String d, @Field("W") String W
            , @Field("ig") String ig,@Field("io") String io
            ,@Field("ic") String ic);
    @FormUrlEncoded
    @POST("cool_A")
    Call<MSG> cool(@Field("P") String P, @Field("DT1") String DT1,
                      @Field("DT2") String DT2);

    @FormUrlEncoded
    @POST("turn_A")
    Call<MSG> postTurn(@Field("a1") String a1, @Field("a2") String a2,
                       @Field("b") String b,@Field("c") String c,@Field("theta") String theta,
                       @Field("theta2") String theta2);
}
