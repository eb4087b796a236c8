/*
 * Shows two lists of named phone numbers loaded from string-array resources and four image buttons
 * with fixed numbers. Every tap goes through call, which trims the number and asks for
 * confirmation in a dialog before opening the dialer. onCreate must set the layout and bind the
 * views before initView runs, because initView uses the bound RecyclerViews.
 */
package com.ixmenix.drivingguard.android.module.edog.emergency;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.mvp.BaseMvpActivity;
import com.base.views.MaterialDialog;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.module.adapters.EmergencyListAdapter;

public class EmergencyActivity extends BaseMvpActivity {

    @BindView(R.id.recycler_bxgs)
    RecyclerView recycler_bxgs;
    @BindView(R.id.recycler_dljy)
    RecyclerView recycler_dljy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each list's names and phones are read as separate arrays, and both are passed to its
        // adapter together with this activity.
        String[] names_bxgs = getResources().getStringArray(R.array.emergency_bxgs);
        String[] phones_bxgs = getResources().getStringArray(R.array.emergency_bxgs_phone);

        String[] names_dljy = getResources().getStringArray(R.array.emergency_dljy);
        String[] phones_dljy  = getResources().getStringArray(R.array.emergency_dljy_phone);

        EmergencyListAdapter bxgs_adapter = new EmergencyListAdapter(names_bxgs,phones_bxgs,this);
        recycler_bxgs.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list leaves scrolling to its enclosing layout.
        recycler_bxgs.setNestedScrollingEnabled(false);
        recycler_bxgs.setItemAnimator(new DefaultItemAnimator());
        recycler_bxgs.setAdapter(bxgs_adapter);

        EmergencyListAdapter dljy_adapter = new EmergencyListAdapter(names_dljy,phones_dljy,this);
        recycler_dljy.setLayoutManager(new LinearLayoutManager(this));
        recycler_dljy.setNestedScrollingEnabled(false);
        recycler_dljy.setItemAnimator(new DefaultItemAnimator());
        recycler_dljy.setAdapter(dljy_adapter);

    }

    /**
     * position is not used; only the phone string reaches call.
     */
    public void listItemClick(int position,String phone) {
        call(phone);
    }

    @OnClick({R.id.iv_emergency_sg, R.id.iv_emergency_jj, R.id.iv_emergency_jf, R.id.iv_emergency_hj})
    public void onViewClicked(View view) {
        // phone stays empty if the clicked view matches none of the four ids, and call then
        // receives an empty string.
        String phone = "";
        if (view.getId() == R.id.iv_emergency_sg) {
            phone = "122";
        } else if (view.getId() == R.id.iv_emergency_jj) {
            phone = "120";
        } else if (view.getId() == R.id.iv_emergency_jf) {
            phone = "110";
        } else if (view.getId() == R.id.iv_emergency_hj) {
            phone = "119";
        }
        call(phone);

    }

    private void call(String phone){
        // split treats the resource string as a regular expression, and element 0 is the text
        // before the first match, so "A" + separator + "B" becomes "A".
        if(phone.contains(getResources().getString(R.string.emergency_change))){
            phone = phone.split(getResources().getString(R.string.emergency_change))[0];
        }

        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setMessage(phone);
        // phone is reassigned above, so the anonymous listener needs this final copy to capture
        // it.
        String finalText = phone;
        dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + finalText));
                startActivity(intent);
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), v -> dialog.dismiss());
        dialog.show();
    }
}
