/*
 * Sets the activity_main layout, puts hint text on nine TextInputLayout wrappers and keeps
 * references to the nine matching EditText fields. onCreate only wires views: it attaches no
 * listener and makes no network request.
 */
package com.fenrevel.android.grade;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity  {

    EditText edCo_efficient;
    EditText edtransfer;
    EditText edFinaldrive;
    EditText edtorque;
    EditText edMass;
    EditText edtransview;
    EditText asratio;
    EditText edrim_view;
    EditText Tyrewidthed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each id must exist in activity_main, because a missing one returns null and the setHint
        // call below would then throw a NullPointerException.
        final TextInputLayout Email = (TextInputLayout) findViewById(R.id.Email);
        final TextInputLayout ratio = (TextInputLayout) findViewById(R.id.ratio);
        final TextInputLayout rim_view = (TextInputLayout) findViewById(R.id.rim_view);
        final TextInputLayout transview = (TextInputLayout) findViewById(R.id.transview);
        final TextInputLayout transfer = (TextInputLayout) findViewById(R.id.transfer);
        final TextInputLayout Finaldrive = (TextInputLayout) findViewById(R.id.Finaldrive);
        final TextInputLayout torque = (TextInputLayout) findViewById(R.id.torque);
        final TextInputLayout Mass = (TextInputLayout) findViewById(R.id.Mass);
        final TextInputLayout Co_efficient = (TextInputLayout) findViewById(R.id.Co_efficient);



        Email.setHint("W=Tyre width");
        ratio.setHint("Aspect Ratio");
        rim_view.setHint("d = Rim Diameter");
        // Html.fromHtml turns the markup into a styled Spanned, so the g shows as a small
        // subscript in the hint; every other hint is a plain string.
        transview.setHint(Html.fromHtml("i<sub><small>g</small></sub> = Transmission ratio"));
        transfer.setHint("ic = Transfer case ratio");
        Finaldrive.setHint("io = Final Drive ratio of driven axle");
        torque.setHint("tp = Engine torque");
        Mass.setHint("M = Over all combined mass");
        Co_efficient.setHint("Coefficient of rolling resistence");

        // These casts require each id to be an EditText or a subclass in the layout, otherwise
        // creating the activity throws a ClassCastException.
        Tyrewidthed = (EditText) findViewById(R.id.Edittext);
        asratio = (EditText) findViewById(R.id.ratiotext);
        edrim_view = (EditText) findViewById(R.id.rimtext);
        edtransview = (EditText) findViewById(R.id.transtext);
        edtransfer = (EditText) findViewById(R.id.transfertext);
        edFinaldrive = (EditText) findViewById(R.id.finaldrivetext);
        edtorque = (EditText) findViewById(R.id.torquetext);
        edMass = (EditText) findViewById(R.id.Masstext);
        edCo_efficient = (EditText) findViewById(R.id.Co_efficienttext);

    }

}
