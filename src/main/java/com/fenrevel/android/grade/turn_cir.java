/*
 * Computes turning-circle radii remotely: six vehicle dimensions and lock angles are read as text
 * and sent in one Retrofit call, and the four radii it returns are shown in four result views.
 * onCreateView sets the six field hints, binds the inputs, results and buttons, and registers the
 * fragment as the buttons' click listener. A calculate click requires all six inputs to be
 * non-empty and a network to be up. postData then enqueues the call, and the progress dialog stays
 * up until a callback dismisses it. Reset clears all inputs and results.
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

public class turn_cir extends Fragment implements View.OnClickListener{

    /**
     * The first six inputs are bound in onCreateView, and their order here matches the argument
     * order passed to postTurn.
     */
    EditText frontTrack, rearTrack, wheelBase, pivot, insideLock, outsideLock, edCo_efficient, overCo_efficient;
    /**
     * Result views, filled in order with Rof, Rif, Ror and Rir from the response.
     */
    TextView Tyre_value,Cir_value,Tractive_value,four_value;
    CustomProgressDialog dialog;
    EditText edMass, edtorque;
    Button cal, reset;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.turn_cir,container,false);

        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.rim_view);
        TextInputLayout transview = (TextInputLayout) view.findViewById(R.id.transview);
        TextInputLayout transfer = (TextInputLayout) view.findViewById(R.id.transfer);
        TextInputLayout fidrive = (TextInputLayout) view.findViewById(R.id.Finaldrive);

        Email.setHint("Front Track Width, a");
        ratio.setHint("Rear Track Width, a");
        layout.setHint("Wheel Base, b");
        transview.setHint("Distance between pivot center, c");
        // The Greek letters are given as Unicode escapes, theta for the inside lock and phi for
        // the outside lock.
        transfer.setHint("Angle of Inside lock, \u03B8");
        fidrive.setHint("Angle of Outside lock, \u03A6");

        dialog = new CustomProgressDialog(getContext(), "Loading");
        frontTrack = (EditText) view.findViewById(R.id.Edittext);
        rearTrack = (EditText) view.findViewById(R.id.ratiotext);
        wheelBase = (EditText) view.findViewById(R.id.rimtext);
        pivot = (EditText) view.findViewById(R.id.transtext);
        insideLock = (EditText) view.findViewById(R.id.transfertext);
        outsideLock = (EditText) view.findViewById(R.id.finaldrivetext);

        Tyre_value = (TextView) view.findViewById(R.id.Tyre_value);
        Cir_value = (TextView) view.findViewById(R.id.Cir_value);
        Tractive_value = (TextView) view.findViewById(R.id.Tractive_value);
        four_value = (TextView) view.findViewById(R.id.four_value);

        cal = (Button) view.findViewById(R.id.cal);
        reset = (Button) view.findViewById(R.id.reset);

        reset.setOnClickListener(this);
        cal.setOnClickListener(this);

        return view;

    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Turning Circle Radius");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.cal:

                // If any one of the six fields is empty, or there is no connectivity, the single
                // alert is shown. Values are never checked as numbers.
                if (frontTrack.getText().length() == 0 || rearTrack.getText().length() == 0 || wheelBase.getText().length() == 0
                        || pivot.getText().length() == 0 || insideLock.getText().length() == 0 || outsideLock.getText().length() == 0 ||
                        !isOnline()) {
                    Alert();
                } else {

                    // enqueue returns at once, and Retrofit on Android runs the callback later on
                    // the main thread, so the dialog is already showing before a callback can
                    // dismiss it.
                    postData();
                    dialog.show();

                }


                break;

            case R.id.reset:
                reset();
                break;

        }
    }

    public void postData() {

        // Each value is passed as typed; a1 through theta2 map in order to postTurn's six
        // parameters, so reordering these lines changes what the service receives.
        String a1 = frontTrack.getText().toString();
        String a2 = rearTrack.getText().toString();
        String b = wheelBase.getText().toString();
        String c = pivot.getText().toString();
        String theta = insideLock.getText().toString();
        String theta2 = outsideLock.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);
        Call<MSG> userCall = service.postTurn(a1, a2, b, c, theta, theta2);

        userCall.enqueue(new Callback<MSG>() {
            @Override
            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;

                if (response.isSuccessful()) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getView().getWindowToken(), 0);

                    if (dialog.isShowing()&&dialog!=null) {
                        dialog.dismiss();
                    }

                    // All four values are read from the same response body before any view is
                    // touched, and each is also logged under its own tag.
                    String Rof = response.body().getRof();
                    String Rif = response.body().getRif();
                    String Ror = response.body().getRor();
                    String Rir = response.body().getRir();

                    Log.d("Rof", Rof);
                    Log.d("Rif", Rif);
                    Log.d("Ror", Ror);
                    Log.d("Rir", Rir);

                    Tyre_value.setText(Rof);
                    Cir_value.setText(Rif);
                    Tractive_value.setText(Ror);
                    four_value.setText(Rir);

                    // All four results get the same fixed highlight color; reset changes only the
                    // text, so cleared results keep this color.
                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));
                    Cir_value.setTextColor(Color.parseColor("#0077CC"));
                    Tractive_value.setTextColor(Color.parseColor("#0077CC"));
                    four_value.setTextColor(Color.parseColor("#0077CC"));


                }
                else {
                    // Reached for non-2xx replies; response.message() is the HTTP status text, and
                    // the empty-string prefix turns a null message into the text "null".
                    dialog.dismiss();
                    Toast.makeText(getContext(),""+response.message(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<MSG> call, Throwable t) {
                // Logged before the isAdded check, so failures are recorded even after the user
                // has left the screen.
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void reset() {

        // Clears all six inputs in place and blanks the four results to a single space. A call
        // already enqueued is not cancelled, so its radii can still appear afterwards.
        frontTrack.getText().clear();
        rearTrack.getText().clear();
        wheelBase.getText().clear();
        pivot.getText().clear();
        insideLock.getText().clear();
        outsideLock.getText().clear();

        Tyre_value.setText(" ");
        Cir_value.setText(" ");
        Tractive_value.setText(" ");
        four_value.setText(" ");

    }


    private void Alert(){

        // One shared message covers every empty field and the offline case; the Ok button only
        // dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and a network that is
        // still connecting counts as online.
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
