/*
 * Shows one office project and offers a single booking action, chosen by the integer type passed
 * to start: 1 books a meeting room, 2 reserves a work station and 3 rents a fitness center.
 * onCreate picks the button label and click action for the type, then requests the project with
 * getOfficePlus and hands the result to bindProject. bindProject stores the model in the project
 * field, fills the views and runs the status check for the type, which can grey out and disable
 * the button. The click handlers read that same field, so a tap before the load completes only
 * shows a network-error toast.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.FitnessCenterModel;
import com.lanmetro.gclub.network.model.OfficeProjectModel;
import com.lanmetro.gclub.network.model.WorkStationModel;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.widget.ObservableScrollView;
import com.lanmetro.gclub.util.ToastUtil;
import com.lanmetro.gclub.util.ViewUtil;

import rx.functions.Action0;

public class ProjectDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and onCreate.
     */
    private static final String PROJECT_ID_KEY = "projectId";
    private static final String TYPE_KEY = "type";

    /**
     * type must be 1, 2 or 3 for the page to load anything; any other value leaves the button
     * without a listener and skips the project request.
     */
    public static void start(Context context, String projectId, int type) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.msv_content)
    ObservableScrollView msvContent;
    @BindView(R.id.rl_general_header)
    RelativeLayout mRlGeneralHeader;
    @BindView(R.id.img_project)
    ImageView imgProject;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    /**
     * Stays null until the load callback runs; every click handler checks it before use.
     */
    private OfficeProjectModel project;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        ViewUtil.bindScrollHeader(msvContent, getHeaderView(), mRlImage);
        // A missing extra reads as 0, which falls to the default case.
        int type = getIntent().getIntExtra(TYPE_KEY, 0);
        projectId = getIntent().getStringExtra(PROJECT_ID_KEY);
        // The default case returns, so action is definitely assigned before the lambda below
        // captures it.
        Action0 action;
        switch (type) {
            case 1:
                btnConfirm.setText("会议室预定");
                action = this::bookMeetingRoom;
                break;
            case 2:
                btnConfirm.setText("工位预定");
                action = this::reserveWorkStation;
                break;
            case 3:
                btnConfirm.setText("我要租房");
                action = this::rentFitnessCenter;
                break;
            default:
                return;
        }
        // The label set here is set again in setupActionForType once data arrives, and a status
        // check may then replace it.
        btnConfirm.setOnClickListener(view -> runAction(action, view));

        // The success callback receives the loaded model and binds it for the same type read
        // above.
        exec(
                ApiKt.getMogeApi().getOfficePlus(projectId),
                projectModel -> bindProject(type, projectModel)
        );
    }

    /**
     * Adapts a click to the chosen Action0; the clicked view is not used.
     */
    private static void runAction(Action0 action, View view) {
        action.call();
    }

    /**
     * project must be assigned before setupActionForType, because the status checks read
     * project.services.
     */
    private void bindProject(int type, OfficeProjectModel _project) {
        project = _project;
        setupActionForType(type);
        getTitleBar().setTitleText(_project.title);
        mTvName.setText(_project.name);
        mTvAddress.setText(_project.addr);
        mTvDesc.setText(_project.desc);
        if (type == 3) {
            GlideApp.with(context)
                    .load(ApiUtils.getImageUrl(project.image))
                    .apply(RequestOptions.placeholderOf(R.drawable.img_default_ckzone_head))
                    .into(imgProject);
        } else {
            GlideApp.with(context)
                    .load(ApiUtils.getImageUrl(_project.image))
                    .apply(RequestOptions.placeholderOf(R.drawable.img_default_ckzone_head))
                    .into(imgProject);
        }
    }

    /**
     * Restores the type's label and then applies its status check; the check's boolean result is
     * ignored, and its only effect is the pending state on a non-zero status.
     */
    private void setupActionForType(int type) {
        switch (type) {
            case 1:
                btnConfirm.setText("会议室预定");
                checkMeetingRoomStatus();
                break;
            case 2:
                btnConfirm.setText("工位预定");
                checkWorkStationStatus();
                break;
            case 3:
                btnConfirm.setText("我要租房");
                checkFitnessCenterStatus();
                break;
        }
    }

    /**
     * Passes the projectId read from the intent, not an id taken from the loaded model.
     */
    private void bookMeetingRoom() {
        if (project == null) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        MeetingRoomListActivity.start(context, projectId);
    }

    /**
     * Status 0 keeps the button active. Any other value switches it to the pending state.
     */
    private boolean checkMeetingRoomStatus() {
        if (project.services.meeting_room.status != 0) {
            showPendingState();
            return false;
        }
        return true;
    }

    private void rentFitnessCenter() {
        if (project == null) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        // A project without this service passes the status check but shows a data-exception toast
        // when tapped.
        if (project.services.fitness_center == null) {
            ToastUtil.show(R.string.data_exception);
            return;
        }
        FitnessCenterModel center = project.services.fitness_center;
        // Writes the intent's projectId into the shared model object before it is sent to
        // RentActivity as an extra.
        center.mProjectId = projectId;
        RentActivity.start(context, center);
    }

    private boolean checkFitnessCenterStatus() {
        if (project.services.fitness_center != null && project.services.fitness_center.status != 0) {
            showPendingState();
            return false;
        }
        return true;
    }

    private void reserveWorkStation() {
        if (project == null) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        if (project.services.work_station == null) {
            ToastUtil.show(R.string.data_exception);
            return;
        }
        WorkStationModel workStationEntity = project.services.work_station;
        // Unlike bookMeetingRoom, this takes the id from the loaded project's _id.
        workStationEntity.projectId = project._id;
        WorkPlaceActivity.start(context, workStationEntity);
    }

    private boolean checkWorkStationStatus() {
        // A null work_station counts as available here; reserveWorkStation then reports the
        // missing data on tap.
        if (project.services.work_station != null && project.services.work_station.status != 0) {
            showPendingState();
            return false;
        }
        return true;
    }

    /**
     * Greys the button, sets a fixed label and disables it; nothing in this class enables it
     * again.
     */
    private void showPendingState() {
        btnConfirm.setBackgroundResource(R.color.text_grey);
        btnConfirm.setText("敬请期待");
        btnConfirm.setEnabled(false);
    }
}
