/*
 * Shows a grid of eight entries built from a string array with matching icons, and a wrapping row
 * of popular keywords. A tap on either opens a keyword search in SearchResultActivity. Grid taps
 * go through checkPermission: on API 23 and up it asks for fine and coarse location before
 * itemClick opens the search. Keyword taps open the search without asking. The title bar's right
 * button runs the same permission check before opening AreaSearchActivity. Both permission paths
 * first store "isChecked" as "true" in the disk cache, and a refusal shows a hint that leads to
 * the system settings.
 */
package com.ixmenix.drivingguard.android.module.area;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.utils.cache.CacheDiskStaticUtils;
import com.base.mvp.BaseMvpActivity;
import com.base.ui.BaseActivity;
import com.base.views.TitleBar;
import com.google.android.flexbox.FlexboxLayout;
import com.ixmenix.drivingguard.android.R;
import com.ixmenix.drivingguard.android.bean.IndexGridItemBean;
import com.ixmenix.drivingguard.android.module.adapters.IndexFeatureGridAdapter;
import com.ixmenix.drivingguard.android.support.ExpandableGridView;
import com.ixmenix.drivingguard.android.utils.PermissionManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AreaClassifyActivity extends BaseMvpActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler_recommend)
    ExpandableGridView recyclerRecommend;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_classify);
        // Binding must follow setContentView, since it looks the views up in the inflated layout;
        // initView uses titleBar, recyclerRecommend and flexboxLayout right after.
        ButterKnife.bind(this);

        initView();

        initEvent();
    }

    private void initEvent() {
        recyclerRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry's name becomes the search keyword; position is passed along,
                // but only the name reaches the result screen.
                IndexGridItemBean bean = (IndexGridItemBean) parent.getAdapter().getItem(position);
                checkPermission(position, bean.getName());
            }
        });
    }

    private void initView() {
        titleBar.getBtnRight().setImageDrawable(getResources().getDrawable(R.drawable.ic_area_search));
        titleBar.getBtnRight().setContentDescription(getString(R.string.area_search));
        titleBar.setBtnRightClick(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // The flag is written before the request, so it is set whether or not the user
                // grants the permissions.
                CacheDiskStaticUtils.put("isChecked", "true");
                // Below API 23 location permissions are granted at install time, so the search
                // screen opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new RxPermissions(AreaClassifyActivity.this)
                            .request(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) {
                                    BaseActivity.start(AreaSearchActivity.class);
                                } else {
                                    PermissionManager.with(AreaClassifyActivity.this).showHintGoSettings(AreaClassifyActivity.this);
                                }
                            });
                } else {
                    BaseActivity.start(AreaSearchActivity.class);
                }
            }
        });

        List<IndexGridItemBean> data = new ArrayList<>();
        // The array needs at least eight entries, one per icon below, or indexing throws
        // ArrayIndexOutOfBoundsException; entries past the eighth are not shown.
        String[] stringArray = getResources().getStringArray(R.array.index_location_server);
        data.add(new IndexGridItemBean(stringArray[0], R.drawable.ic_index_ms));
        data.add(new IndexGridItemBean(stringArray[1], R.drawable.ic_index_jyz));
        data.add(new IndexGridItemBean(stringArray[2], R.drawable.ic_index_xcd));
        data.add(new IndexGridItemBean(stringArray[3], R.drawable.ic_index_tcc));
        data.add(new IndexGridItemBean(stringArray[4], R.drawable.ic_index_qcwx));
        data.add(new IndexGridItemBean(stringArray[5], R.drawable.ic_index_jd));
        data.add(new IndexGridItemBean(stringArray[6], R.drawable.ic_index_atm));
        data.add(new IndexGridItemBean(stringArray[7], R.drawable.ic_index_cs));
        IndexFeatureGridAdapter featureGridAdapter = new IndexFeatureGridAdapter(this, data,-1);
        recyclerRecommend.setAdapter(featureGridAdapter);


        flexAddView();
    }

    private void flexAddView() {
        String[] hotStringArray = getResources().getStringArray(R.array.area_hot);
        for (int i = 0; i < hotStringArray.length; ++i) {
            // One item view is inflated per keyword with no parent, then added to flexboxLayout in
            // array order.
            View view = View.inflate(this, R.layout.item_area_classify, null);
            TextView text = view.findViewById(R.id.text);
            text.setText(hotStringArray[i]);
            // The listener reads the TextView's own text when tapped, so it sends the keyword
            // shown, and this path skips the location permission check.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AreaClassifyActivity.this, SearchResultActivity.class);
                    intent.putExtra("keyWord", text.getText().toString());
                    startActivity(intent);
                }
            });
            flexboxLayout.addView(view);
        }
    }

    /**
     * Opens SearchResultActivity with the keyword under the "keyWord" extra, the same key the
     * popular keyword taps use; position does not affect what is sent.
     */
    public void itemClick(int position, String keyWord) {
        Intent intent = new Intent(AreaClassifyActivity.this, SearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
    }

    /**
     * The subscription returned by subscribe is not kept, which is what the CheckResult
     * suppression covers; the grant callback runs after the user answers the system dialog.
     */
    @SuppressLint("CheckResult")
    private void checkPermission(final int position, final String keyWord) {
        CacheDiskStaticUtils.put("isChecked", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(AreaClassifyActivity.this)
                    .request(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            itemClick(position, keyWord);
                        } else {
                            PermissionManager.with(AreaClassifyActivity.this).showHintGoSettings(AreaClassifyActivity.this);
                        }
                    });
        } else {
            itemClick(position, keyWord);
        }
    }
}
