/*
 * Loads the courier companies once and filters them locally on every keystroke. companies keeps
 * the full reply, while shown and the adapter's names are rebuilt together by filter, so a tapped
 * row position indexes shown. The clear button, the text watcher and the load all go through
 * filter, and a tap posts the chosen company on EventBus before closing.
 */
package com.lanmetro.gclub.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.DeliveryCompanyListModel;
import com.lanmetro.gclub.network.model.DeliveryCompanyModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Courier picker for the parcel search: loads the courier companies, filters them by the typed
 * keyword, and on a tap posts the chosen company (name and type) as a DeliverySelectEvent and
 * closes.
 */
public class DeliveryCompanyActivity extends BaseActivity {

    @BindView(R.id.keywordEdit)
    EditText keywordEdit;
    @BindView(R.id.deleteInputImage)
    ImageView deleteInputImage;
    @BindView(R.id.companyList)
    ListView companyList;

    /**
     * Full list as loaded; it changes only when the reply arrives.
     */
    private final List<DeliveryCompanyModel> companies = new ArrayList<>();
    /**
     * The companies now listed, in list order.
     */
    private final List<DeliveryCompanyModel> shown = new ArrayList<>();
    /**
     * Holds names only; the matching models sit at the same positions in shown.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_company);
        ButterKnife.bind(this);
        setTitle("选择快递公司");

        // Backed by a fresh ArrayList, so filter can clear and refill it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        companyList.setAdapter(adapter);
        // Hidden until text is typed; afterTextChanged shows or hides it.
        deleteInputImage.setVisibility(View.GONE);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteInputImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                filter(s.toString());
            }
        });

        // The reply is filtered with whatever keyword is already typed, so typing before the load
        // finishes still counts.
        exec(ApiKt.getMogeApi().getDeliveryCompany(), this::onCompaniesLoaded);
    }

    private void onCompaniesLoaded(DeliveryCompanyListModel model) {
        companies.clear();
        // A null reply or a null list leaves companies empty, so nothing is listed.
        if (model != null && model.getCompanys() != null) {
            companies.addAll(model.getCompanys());
        }
        filter(keywordEdit.getText().toString());
    }

    /**
     * Lists the companies whose name contains keyword (all of them for an empty keyword).
     */
    private void filter(String keyword) {
        // Trimmed, so a keyword of only spaces lists everything; the match is a case-sensitive
        // substring, e.g. "EM" matches "EMS" but "em" does not.
        String key = keyword.trim();
        shown.clear();
        List<String> names = new ArrayList<>();
        for (DeliveryCompanyModel company : companies) {
            String name = company.getName();
            // A company with a null name is listed only for an empty keyword.
            if (TextUtils.isEmpty(key) || (name != null && name.contains(key))) {
                shown.add(company);
                // shown and names grow in step, which keeps row positions aligned.
                names.add(name);
            }
        }
        // The contents are swapped in place, so the ListView stays bound to the same adapter.
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.deleteInputImage)
    void onDeleteInputImageClick() {
        // Clearing the text fires afterTextChanged, which hides this button and lists all
        // companies again.
        keywordEdit.setText("");
    }

    @OnItemClick(R.id.companyList)
    void onCompanyListItemClick(int position) {
        // Ignores a position outside the current shown list.
        if (position < 0 || position >= shown.size()) {
            return;
        }
        DeliveryCompanyModel company = shown.get(position);
        // The result is passed only through this event, not as an activity result.
        EventBus.getDefault().post(new Event.DeliverySelectEvent(company.getName(), company.getType()));
        finish();
    }
}
