/*
 * Shows a driving-speed form as a fragment and gets its results from a remote service.
 * onCreateView inflates the layout, sets the floating hints and binds seven input boxes, two
 * computed boxes, a result label and two buttons, all routed to onClick. Pressing calculate checks
 * that every input has text and that a network is present. postData then sends the seven values as
 * strings and a progress dialog is shown. On success the callback writes the diameter, rolling
 * circumference and speed back in blue, and reset clears inputs and outputs.
 */
package com.fenrevel.android.grade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own buttons and for the two computed boxes, so every click
 * passes through the one onClick switch keyed on view id.
 */
public class driving_speed extends Fragment implements View.OnClickListener {
    TextView Ang_value,Tyre_value,Cir_value,Tractive_value,four_value;
    Button cal,reset;
    EditText etorque,edrim_view,edtransview,edtransfer,eFinaldrive,engine,asratio,torquetext,D_text;
    /**
     * RimD, TyreWid, Transmission, Finaldrive and Transfer are typed as TextView but hold EditText
     * views; only getText and setText are called on them.
     */
    TextView CrText,Dedit,Crvalue,Dvalue,Credit,Finaldrive,Transfer,Transmission,Dtext,RimD,TyreWid;
    /**
     * Created in onCreateView and shared by two paths: onClick shows it, and the network callbacks
     * dismiss it.
     */
    CustomProgressDialog dialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.driving_speed, container, false);
        // These wrappers are used only to set floating hints and are not kept as fields.
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout edrim = (TextInputLayout) view.findViewById(R.id.rim_view);
        TextInputLayout trans = (TextInputLayout) view.findViewById(R.id.transview);
        TextInputLayout transfer=(TextInputLayout)view.findViewById(R.id.transfer);
        TextInputLayout edFinaldrive=(TextInputLayout)view.findViewById(R.id.Finaldrive);
        TextInputLayout eTransfer=(TextInputLayout)view.findViewById(R.id.Transfer);
        TextInputLayout edtorque=(TextInputLayout)view.findViewById(R.id.torque);
        TextInputLayout Diad=(TextInputLayout)view.findViewById(R.id.Dia_D);


        // The symbols in the labels (Nm, d, W, ic, ig, io) match the variable names in postData,
        // which helps pair each box with its request argument.
        Email.setHint("Engine Speed, Nm");
        ratio.setHint("Aspect Ratio");
        edrim.setHint("Rim Diameter, d");
        trans.setHint("Tyre Width, W");

        transfer.setHint("Transfer case ratio, ic");
        // The two boxes marked Auto Calculate are filled from the response and are left out of the
        // empty-field check in onClick.
        Diad.setHint("Diameter of tyre, D (Auto Calculate)");
        eTransfer.setHint("Transmission ratio, ig");
        edFinaldrive.setHint("Final Drive ratio driven axle, io");
        edtorque.setHint("Tyre rolling Circumference, Cr (Auto Calculate)");

        /**
         * progres bar
         */
        dialog = new CustomProgressDialog(getContext(), "Loading");
        // These are the seven boxes that onClick checks for text and that postData reads.
        engine=(EditText)view.findViewById(R.id.EngineSpeed);
        asratio=(EditText)view.findViewById(R.id.AspectRatio);
        RimD=(EditText)view.findViewById(R.id.RimD);
        TyreWid=(EditText)view.findViewById(R.id.TyreWidth);
        Transmission=(EditText)view.findViewById(R.id.Transmissionratio);
        Finaldrive=(EditText)view.findViewById(R.id.FinalDriveratio);
        Transfer=(EditText)view.findViewById(R.id.Transfercaseratio);
        torquetext=(EditText)view.findViewById(R.id.torquetext);
        Dtext=(EditText)view.findViewById(R.id.Dtext);
        Dvalue=(TextView) view.findViewById(R.id.D_value);
        cal=(Button)view.findViewById(R.id.cal);
        reset=(Button)view.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);

        // Tapping a computed box only hides the soft keyboard, since these boxes show server
        // output.
        torquetext.setOnClickListener(this);
        Dtext.setOnClickListener(this);

        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title each time this fragment's view is created.
        getActivity().setTitle("Driving Speed");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // Any empty input, or no active network, opens the alert instead of sending. Only
                // length is tested, so text made of spaces counts as filled. Because of
                // short-circuit evaluation, isOnline runs only when all seven boxes have text.
                if (engine.getText().length() == 0 || asratio.getText().length() == 0||RimD.getText().length() == 0 ||TyreWid.getText().length() == 0||Transfer.getText().length() == 0||Transmission.getText().length() == 0||Finaldrive.getText().length() == 0  || !isOnline()) {

                    Alert();
                } else {

                    // postData only enqueues the call, and the callback is delivered on the main
                    // thread after this handler returns, so the dialog is already up before it can
                    // be dismissed.
                    postData();

                    dialog.show();


                }
                break;


            case R.id.reset:
                reset();
                // falls through to hide the keyboard

            case R.id.torquetext:

                hideKeyboard();
                break;

            case R.id.Dtext:

                hideKeyboard();

                break;
            default:
                break;
        }
    }

    public void postData(){

        // Values are sent as raw text with no parsing on the device; an entry of 3000 goes out as
        // the string "3000".
        String Nm=engine.getText().toString();
        String Asp=asratio.getText().toString();
        String d=RimD.getText().toString();
        String W=TyreWid.getText().toString();
        String ig=Transmission.getText().toString();
        String io=Finaldrive.getText().toString();
        String ic=Transfer.getText().toString();

        // A new service proxy is created on every calculation from the client that ApiClient
        // returns.
        APIService service = ApiClient.getClient().create(APIService.class);

        // The argument order Nm, Asp, d, W, ig, io, ic must match the parameter order of drive_A.
        Call<MSG> userCall = service.drive_A(Nm, Asp, d, W,ig,io,ic);

        userCall.enqueue(new Callback<MSG>() {

            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;

                // Any non-2xx status takes the else branch, which closes the dialog and toasts the
                // HTTP status message.
                if (response.isSuccessful()) {

                    // hide the keyboard
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hides the keyboard for this fragment's window once a result arrives.
                    inputMethodManager.hideSoftInputFromWindow(
                            getView().getWindowToken(), 0);

                    //hide the progress bar
                    if (dialog.isShowing() && dialog != null) {
                        dialog.dismiss();
                    }
                    // The three results are read as strings from the parsed body and shown as the
                    // server formats them.
                    String v = response.body().getV();
                    String Cr=response.body().getCr();
                    String D=response.body().getD();




                    Log.d("Pwop", v);

                    // Cr goes to the circumference box, D to the diameter box and V to the speed
                    // label, and each is turned blue to mark it as computed.
                    torquetext.setText(Cr);
                    torquetext.setTextColor(Color.parseColor("#0077CC"));


                    Dtext.setText(D);
                    Dtext.setTextColor(Color.parseColor("#0077CC"));

                    Dvalue.setText(v);
                    Dvalue.setTextColor(Color.parseColor("#0077CC"));




                } else {

                    // On an error status the result views keep their previous values.
                    dialog.dismiss();
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                // Logged before the isAdded check, so a failure is recorded even after the user
                // has left the screen.
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Clears all seven inputs and sets the three outputs to a single space; the blue color set on
     * the outputs is not restored.
     */
    public void reset() {


        engine.getText().clear();
        asratio.getText().clear();

        TyreWid.setText("");
        RimD.setText("");
        Transmission.setText("");
        Finaldrive.setText("");
        Transfer.setText("");
        torquetext.setText(" ");
        Dtext.setText(" ");
        Dvalue.setText(" ");
    }
    /**
     * One message covers both empty fields and a missing network, since onClick does not tell them
     * apart.
     */
    private void Alert(){

        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Uses getActivity and getView directly, so it needs the fragment to be attached and to have a
     * view.
     */
    private void hideKeyboard() {
        // to hide the keyboard
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                getView().getWindowToken(), 0);
    }
}
