/*
 * Collects ten tyre and drive-train inputs, posts them to grade_A and shows the five returned
 * values D, Cr, Ft, G and GA. Clicking calculate first checks that every input is non-empty and
 * that a network is connected or connecting. If either check fails, an alert appears and nothing
 * is sent. Otherwise postData enqueues the request and the shared CustomProgressDialog stays up
 * until the callback dismisses it. The output fields edDT, edCr and edFt are edit texts filled by
 * the reply; tapping them only hides the keyboard, and reset clears inputs and outputs together.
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
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Grade extends Fragment implements View.OnClickListener {

    /**
     * The first ten fields are user inputs, and edDT, edCr and edFt are edit texts used as result
     * displays.
     */
    TextInputEditText edCo_efficient;
    TextInputEditText edtransfer;
    TextInputEditText edFinaldrive;
    TextInputEditText edtorque;
    TextInputEditText edMass;
    TextInputEditText edtransview;
    TextInputEditText Tyrewidthed;
    TextInputEditText asratio;
    TextInputEditText edrim_view;
    TextInputEditText overCo_efficient;
    TextInputEditText edDT;
    TextInputEditText edCr;
    TextInputEditText edFt;
    TextView grade_value;
    TextView Ang_value;
    gradeact gradeact;
    CardView cardView;
    Button cal;
    Button reset;
    CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;
        Log.d("Layout","layout entry");

        view = inflater.inflate(R.layout.grade_frag, container, false);
        Log.d("layoutaccess","layoutAccess");

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Linear);

        final TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        final TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        final TextInputLayout rim_view = (TextInputLayout) view.findViewById(R.id.rim_view);
        final TextInputLayout transview = (TextInputLayout) view.findViewById(R.id.transview);
        final TextInputLayout transfer = (TextInputLayout) view.findViewById(R.id.transfer);
        final TextInputLayout Finaldrive = (TextInputLayout) view.findViewById(R.id.Finaldrive);
        final TextInputLayout torque = (TextInputLayout) view.findViewById(R.id.torque);
        final TextInputLayout Mass = (TextInputLayout) view.findViewById(R.id.Mass);
        final TextInputLayout Co_efficient = (TextInputLayout) view.findViewById(R.id.Co_efficient);
        final TextInputLayout Over_Co_efficient = (TextInputLayout) view.findViewById(R.id.Over_Co_efficient);

        // These three layouts wrap the output fields, so their floating hints are turned off below
        // rather than given text.
        TextInputLayout DT =  (TextInputLayout) view.findViewById(R.id.DT);
        TextInputLayout Cr =  (TextInputLayout) view.findViewById(R.id.CR);
        TextInputLayout Ft =  (TextInputLayout) view.findViewById(R.id.Ft);

        Email.setHint("Tyre Width, W");
        ratio.setHint("Aspect Ratio");
        rim_view.setHint("Rim Diameter, d");
        transview.setHint("Transmission ratio, ig");
        transfer.setHint("Transfer case ratio, ic");
        Finaldrive.setHint("Final Drive ratio of axle, io");
        torque.setHint("Engine torque, Tp");
        Mass.setHint("Over all Combined Mass, M");
        Co_efficient.setHint("Over all efficiency in drive train, \u03b7");
        Over_Co_efficient.setHint("Co-efficient of rolling resistence, \u00b5R");
        DT.setHintEnabled(false);
        Cr.setHintEnabled(false);
        Ft.setHintEnabled(false);


        cardView=(CardView)view.findViewById(R.id.card_show);
        dialog=new CustomProgressDialog(getContext(),"Loading");
        Tyrewidthed = (TextInputEditText) view.findViewById(R.id.Edittext);
        asratio = (TextInputEditText) view.findViewById(R.id.ratiotext);
        edrim_view = (TextInputEditText) view.findViewById(R.id.rimtext);
        edtransview = (TextInputEditText) view.findViewById(R.id.transtext);
        edtransfer = (TextInputEditText) view.findViewById(R.id.transfertext);
        edFinaldrive = (TextInputEditText) view.findViewById(R.id.finaldrivetext);
        edtorque = (TextInputEditText) view.findViewById(R.id.torquetext);
        edMass = (TextInputEditText) view.findViewById(R.id.Masstext);
        edCo_efficient = (TextInputEditText) view.findViewById(R.id.Co_efficienttext);
        overCo_efficient = (TextInputEditText) view.findViewById(R.id.Over_Co_efficienttext);
        // These three hold values from the reply, not user input, so the empty-field check in
        // onClick leaves them out.
        edDT = (TextInputEditText) view.findViewById(R.id.DTed);
        edCr = (TextInputEditText) view.findViewById(R.id.CRed);
        edFt = (TextInputEditText) view.findViewById(R.id.Fted);

         grade_value = (TextView) view.findViewById(R.id.grade_value);
         Ang_value = (TextView) view.findViewById(R.id.Ang_value);


        cal = (Button) view.findViewById(R.id.cal);


        reset = (Button) view.findViewById(R.id.reset);
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);
        // Registering the output fields with this listener lets onClick hide the keyboard when one
        // of them is tapped.
        edDT.setOnClickListener(this);
        edCr.setOnClickListener(this);
        edFt.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Gradeability");


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three output fields get the same action: dismissing the soft keyboard.
            case R.id.DTed:
                hideKeyboard();
                break;
            case R.id.CRed:
                hideKeyboard();
                break;
            case R.id.Fted:
                hideKeyboard();
                break;
            case R.id.cal:
                // The check uses text length only, so a field holding spaces or a non-number
                // passes and is sent as typed. Because || short-circuits, isOnline runs only once
                // all ten fields are non-empty.
                if (Tyrewidthed.getText().length() == 0 || asratio.getText().length() == 0 ||
                        edrim_view.getText().length() == 0 || edtransview.getText().length()==0
                        || edtransfer.getText().length() == 0 || edFinaldrive.getText().length() == 0
                        || edtorque.getText().length() == 0 || edMass.getText().length()==0
                        || edCo_efficient.getText().length() == 0 || overCo_efficient.getText().length() == 0

                        || !isOnline()) {
                         // One alert covers both an empty field and no network, so its message
                         // cannot say which check failed.
                         Alert();
                }else{
                    // The callback cannot run until this handler returns, so showing the dialog
                    // after enqueueing still comes before its dismissal.
                    postData();
                    dialog.show();
                }

                break;
            case R.id.reset:
                reset();
                break;
            default:
                break;
        }
    }
    /**
     * Reads the ten inputs as raw strings and passes them in postinfo's parameter order. The last
     * two slots, Eta and mew, receive overd (from overCo_efficient) and co (from edCo_efficient)
     * in that order.
     */
    public void postData() {

        final String T = Tyrewidthed.getText().toString();
        final String asp = asratio.getText().toString();
        final String drim = edrim_view.getText().toString();
        final String trans=edtransview.getText().toString();
        final String transfer=edtransfer.getText().toString();
        final String lastdrive=edFinaldrive.getText().toString();
        final String t=edtorque.getText().toString();
        final String M=edMass.getText().toString();
        final String co=edCo_efficient.getText().toString();
        final String overd=overCo_efficient.getText().toString();

            // Builds a new service proxy on every calculation from the client returned by
            // ApiClient.getClient().
            APIService service = ApiClient.getClient().create(APIService.class);

        Call<MSG> userCall = service.postinfo(T,asp,drim,trans,transfer,lastdrive,t,M,overd,co);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;

                 // A non-2xx reply skips the body and only dismisses the dialog and shows the HTTP
                 // status message.
                 if (response.isSuccessful()) {

                     // Closes the keyboard so the results are not hidden.
                     InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                             .getSystemService(Activity.INPUT_METHOD_SERVICE);
                     inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                     if (dialog.isShowing() && dialog != null) {

                            dialog.dismiss();
                    }

                    // Values are read as strings and placed in the views unformatted. A key
                    // missing from the reply makes its getter return null.
                    String D = response.body().getD();
                     String Cr = response.body().getCr();
                     String Ft = response.body().getFt();
                     String G = response.body().getG();
                     String GA = response.body().getGA();

                     Log.d("D",D);
                     Log.d("Cr",Cr);
                     Log.d("Ft",Ft);
                     Log.d("G",G);

                     Log.d("GA",GA);


                     // D goes to edDT, Cr to edCr, Ft to edFt, G to grade_value and GA to
                     // Ang_value, all then coloured #0077CC.
                     edDT.setText(D);
                        edCr.setText(Cr);
                        edFt.setText(Ft);
                        grade_value.setText(G);
                        Ang_value.setText(GA);

                       grade_value.setTextColor(Color.parseColor("#0077CC"));
                       Ang_value.setTextColor(Color.parseColor("#0077CC"));
                        edCr.setTextColor(Color.parseColor("#0077CC"));
                        edDT.setTextColor(Color.parseColor("#0077CC"));
                        edFt.setTextColor(Color.parseColor("#0077CC"));

                    }else{
                        dialog.dismiss();
                        Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                    }

            }

            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                // The failure is always logged, but the dialog and toast need an attached context,
                // so they are skipped once the fragment has left.
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Clears the ten inputs and sets each of the five outputs to a single space. A pending request
     * is not cancelled, so a reply arriving later refills the outputs.
     */
    public void reset() {
        Tyrewidthed.getText().clear();
        asratio.getText().clear();
        edrim_view.getText().clear();
        edtransview.getText().clear();
        edtransfer.getText().clear();
        edFinaldrive.getText().clear();
        edtorque.getText().clear();
        edMass.getText().clear();
        edCo_efficient.getText().clear();
        overCo_efficient.getText().clear();
        grade_value.setText(" ");
        Ang_value.setText(" ");
        edDT.setText(" ");
        edCr.setText(" ");
        edFt.setText(" ");
    }
    /**
     * Builds a one-button dialog on the host activity. Pressing Ok only logs and closes it,
     * leaving every field as it was.
     */
    private void Alert() {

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
     * Returns true when the active network is connected or still connecting. No active network
     * makes getActiveNetworkInfo return null, which gives false. Unlike NetUtils.hasConnectivity,
     * this check ignores roaming and accepts a network that is only connecting.
     */
    public boolean isOnline() {
        ConnectivityManager
                cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Hides the soft keyboard through the window token of the fragment's root view, so it needs
     * the view created in onCreateView to still exist.
     */
    private void hideKeyboard() {

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }
}
