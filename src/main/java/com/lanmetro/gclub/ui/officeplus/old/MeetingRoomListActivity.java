/*
 * Shows the meeting rooms of one project in a pull-to-refresh list and opens the detail screen for
 * a chosen room. start passes the project id as an intent extra, and onCreate binds the views,
 * reads the id back and builds the list. A refresh, started automatically just after setup or by
 * the user pulling, requests that project's rooms and replaces the adapter's contents. A
 * payment-success event closes the screen.
 */
package com.lanmetro.gclub.ui.officeplus.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.Event;
import com.lanmetro.gclub.network.model.MeetingRoom;
import com.lanmetro.gclub.network.request.ApiUtils;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.helper.GCommonRVAdapter;
import com.lanmetro.gclub.ui.helper.GRecyclerView;
import com.lanmetro.gclub.ui.helper.GViewHolder;
import com.lanmetro.gclub.ui.helper.RecycleViewDivider;
import com.lanmetro.gclub.util.FunctionUtils;
import com.pririren.component.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomListActivity extends BaseActivity {

  private static final String PROJECT_ID_KEY = "projectId";

  /**
   * The id is stored under PROJECT_ID_KEY, read back in onCreate, and later becomes the only
   * argument of the room list request.
   */
  public static void start(Context context, String projectId) {
    Intent intent = new Intent(context, MeetingRoomListActivity.class);
    intent.putExtra(PROJECT_ID_KEY, projectId);
    context.startActivity(intent);
  }

  @BindView(com.lanmetro.gclub.R.id.rv_meeting_room)
  GRecyclerView mRvMeetingRoom;
  @BindView(org.litepal.R.id.content)
  PtrFrameLayout content;
  @BindView(R.id.container)
  CoordinatorLayout container;

  private String projectId;
  private GCommonRVAdapter<MeetingRoom> adapter;

  private Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(com.lanmetro.gclub.R.layout.layout_meeting_room_list);
    // ButterKnife.bind fills the @BindView fields through the companion _ViewBinding class; it
    // must follow setContentView so the views exist.
    ButterKnife.bind(this);

    context = this;

    projectId = getIntent().getStringExtra(PROJECT_ID_KEY);

    initView();
  }

  @Override
  protected void initView() {
    super.initView();
    initBaseView();
    initPtrFrame(content);
    // The 100 ms post runs after initView returns, so the PtrHandler set below is already in place
    // when the automatic refresh starts and calls loadMeetingRooms.
    content.postDelayed(this::autoRefresh, 100);

    content.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        loadMeetingRooms();
      }
    });

    adapter = new GCommonRVAdapter<MeetingRoom>(context, com.lanmetro.gclub.R.layout.item_meeting_room, rooms) {
      @Override
      public void convert(GViewHolder holder, MeetingRoom message) {
        ImageView imgMeetingRoom = (ImageView) holder.getView(com.lanmetro.gclub.R.id.img_meetingroom_avatar);
        GlideApp.with(mContext)
            .load(ApiUtils.getImageUrl(message.image))
            .apply(RequestOptions.placeholderOf(com.lanmetro.gclub.R.drawable.img_default_meetingroom_avatar))
            .into(imgMeetingRoom);
        holder.setText(com.lanmetro.gclub.R.id.tv_name,message.name);
        holder.setText(com.lanmetro.gclub.R.id.tv_desc,message.desc);
        // The price is divided by 100 before formatting, so a value of 12800 is passed to
        // formatPrice as 128.0.
        holder.setText(com.lanmetro.gclub.R.id.tv_price, FunctionUtils.formatPrice(message.price / 100f));
        // The row's order button and a tap on the row itself both open MeetingRoomDetailActivity
        // for that room.
        holder.getView(com.lanmetro.gclub.R.id.btn_meetingroom_order).setOnClickListener(view -> onOrderClick(message,view));
      }

      private void onOrderClick(MeetingRoom message, View view) {
        MeetingRoomDetailActivity.start(mContext, message);
      }
    };

    if(rooms.size()>0){
      return;
    }

    adapter.setOnItemClickListener((parent, view, model, position) -> MeetingRoomListActivity.this.onItemClick(parent,view,model,position));

    mRvMeetingRoom.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
    mRvMeetingRoom.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, com.lanmetro.gclub.R.drawable.divider_meetroom_list));
    mRvMeetingRoom.setAdapter(adapter);
  }

  private void autoRefresh() {
    content.autoRefresh(true);
  }

  private void onItemClick(ViewGroup parent, View view, MeetingRoom model, int position) {
      MeetingRoomDetailActivity.start(context, model);
  }

  private List<MeetingRoom> rooms = new ArrayList<>();

  private void loadMeetingRooms() {
    // Sends the room list request for projectId through the inherited exec helper, with showRooms
    // as the callback for the result.
    exec(ApiKt.getMogeApi().getMeetingRoomList(projectId),
        this::showRooms);
  }

  private void showRooms(List<MeetingRoom> rooms) {
    // Stops the refresh indicator first, then replaces all rows; a null result leaves the list
    // empty instead of keeping the old rows. The parameter shadows the rooms field.
    content.refreshComplete();
    adapter.clear();
    if (null != rooms) {
      adapter.addAll(rooms);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Closes the list when a payment-success event is delivered to this activity.
   */
  public void onEventMainThread(Event.PaySuccess paySucess) {
    finish();
  }
}
