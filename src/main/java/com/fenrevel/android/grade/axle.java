/*
 * Takes vehicle weight, wheel base, centre of gravity and front and rear axle bases, sends them as
 * text to the postAxle call of APIService, and shows the two returned values F1 and F2.
 * onCreateView binds five inputs, two result views and both buttons, and registers the fragment as
 * the buttons' click listener. onClick routes Calculate through a non-empty and connectivity check
 * to postData, and routes Reset to reset. postData queues the request asynchronously. Its
 * callbacks share the loading dialog with onClick: on success they close it and fill both result
 * views, and otherwise they close it and show the error as a toast.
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

public class axle extends Fragment implements View.OnClickListener {

    Button cal,reset;
    /**
     * Only frontAxleBase, rearAxleBase and centreOfGravity are bound in onCreateView. The other
     * fields in this declaration stay null.
     */
    EditText frontAxleBase,rearAxleBase,centreOfGravity,edrim_view,edtransview,edtransfer;
    EditText weight,wheelBase;
    TextView Tyre_value;
    TextView Ang_value,Tractive_value,Cir_value;
    /**
     * Created in onCreateView and shown by onClick after postData queues a request. Every callback
     * path that runs while the fragment is added dismisses it.
     */
    CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The axle_load layout must contain every ID looked up below, or the following casts and
        // calls fail on null.
        View view =inflater.inflate(R.layout.axle_load, container, false);

        // TextInputLayout
        TextInputLayout Email = (TextInputLayout) view.findViewById(R.id.Email);
        TextInputLayout ratio = (TextInputLayout) view.findViewById(R.id.ratio);
        TextInputLayout rim_view= (TextInputLayout) view.findViewById(R.id.rim_view);
        TextInputLayout transview = (TextInputLayout) view.findViewById(R.id.transview);
        TextInputLayout transfer = (TextInputLayout) view.findViewById(R.id.transfer);


        // Which EditText sits under which label is decided in axle_load, not here. The field IDs
        // below do not share names with these wrapper IDs, so check the layout before renaming
        // either one.
        Email.setHint("Weight of Vehicle, G");
        ratio.setHint("Wheel Base, I");
        rim_view.setHint("Centre of gravity, S");
        transview.setHint("Front Axle Base, I1 ");
        transfer.setHint("Rear Axle Base, I2");

        // Rebuilt each time the view is created, so it always belongs to the current context.
        dialog=new CustomProgressDialog(getContext(),"Loading");
        //EditText
        weight=(EditText) view.findViewById(R.id.Edittext);
        wheelBase = (EditText) view.findViewById(R.id.ratiotext);
        centreOfGravity = (EditText) view.findViewById(R.id.rimtext);
        frontAxleBase= (EditText) view.findViewById(R.id.transfertext);
        rearAxleBase= (EditText) view.findViewById(R.id.transtext);


        //TextView
        Tyre_value=(TextView) view.findViewById(R.id.Tyre_value) ;
        // Cir_value is the second result view. Both result views are filled together on success
        // and cleared together by reset.
        Cir_value=(TextView) view.findViewById(R.id.Cir_value) ;


        //Button
        cal=view.findViewById(R.id.cal);
        reset=view.findViewById(R.id.reset);

        // One onClick serves both buttons and switches on the view ID.
        reset.setOnClickListener(this);
        cal.setOnClickListener(this);

        return view ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the host activity's title whenever this view is created.
        getActivity().setTitle("Axle Load of Distribution");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cal:
                // All five fields must hold text, but their content is not checked as numbers.
                // Connectivity is checked last and only when every field is filled, because &&
                // stops at the first false.
                if(weight.getText().length()!=0 &&  wheelBase.getText().length()!=0 && centreOfGravity.getText().length()!=0
                        && frontAxleBase.getText().length()!=0 && rearAxleBase.getText().length()!=0 && isOnline()){
                    // The request is only queued here, and Retrofit posts its callback to the main
                    // thread later. That is why dialog.show right after it still runs before any
                    // dismiss.
                    postData();
                    dialog.show();
                }
                else {
                    Alert();
                }
                break;
            case R.id.reset:
                reset();
                break;
        }

    }

    /**
     * Values are passed to postAxle by position, so swapping two arguments here sends each value
     * under the other's parameter. The order is G, I, S, I1, I2.
     */
    public void postData() {
        String G = weight.getText().toString();
        String I= wheelBase.getText().toString();
        String S= centreOfGravity.getText().toString();
        String I1 = frontAxleBase.getText().toString();
        String I2= rearAxleBase.getText().toString();

        APIService service = ApiClient.getClient().create(APIService.class);
        Call<MSG> userCall = service.postAxle(G, I,S,I1,I2);

        userCall.enqueue(new Callback<MSG>() {

            public void onResponse(Call<MSG> call, Response<MSG> response) {
                // Nothing to show once the user has left this screen.
                if (!isAdded()) return;
                if (response.isSuccessful()) {

                    // Hides the soft keyboard so both results are visible once they are filled.
                    InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(),0);


                    if(dialog.isShowing() && dialog != null)
                        dialog.dismiss();

                    // Both values arrive as strings and are displayed without conversion or
                    // rounding.
                    String F1 = response.body().getF1();
                    String F2 = response.body().getF2();


                    Log.d("F1", F1);
                    Log.d("F2", F2);

                    // F2 goes to Tyre_value and F1 to Cir_value. Keep this cross-mapping in step
                    // with the layout.
                    Tyre_value.setText(F2);
                    Cir_value.setText(F1);


                    // Both result views take the same colour on every success, and reset leaves
                    // that colour in place.
                    Tyre_value.setTextColor(Color.parseColor("#0077CC"));
                    Cir_value.setTextColor(Color.parseColor("#0077CC"));
                }

                else {
                    // For a non-2xx status, the reason phrase from the HTTP response becomes the
                    // toast text.
                    dialog.dismiss();
                    Toast.makeText(getContext(), ""+response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Reached for transport or conversion errors, not for HTTP error codes. The log runs
            // before the isAdded guard, so it is written even after the screen is gone.
            public void onFailure(Call<MSG> call, Throwable t) {
                Log.d("onFailure", t.toString());
                if (!isAdded()) return;
                dialog.dismiss();
                Toast.makeText(getContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties all five inputs through their Editable and sets both results to a single space. It
     * makes no network call and does not touch the dialog.
     */
    public void reset(){
        weight.getText().clear();
        wheelBase.getText().clear();
        centreOfGravity.getText().clear();
        frontAxleBase.getText().clear();
        rearAxleBase.getText().clear();

        Tyre_value.setText(" ");
        Cir_value.setText(" ");

    }

    /**
     * Covers both an empty field and a missing connection with one message, since onClick does not
     * separate the cases. Ok just closes it.
     */
    private void Alert(){
        new AlertDialog.Builder(getActivity())
                .setTitle("Alert")
                .setMessage("Check your input fields or internet connectivity")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Exit App");
                        dialog.dismiss();
                    }

                }).show();

    }

    /**
     * Treats a connecting network as online, so a request may still end in onFailure. Returns
     * false when the system reports no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
