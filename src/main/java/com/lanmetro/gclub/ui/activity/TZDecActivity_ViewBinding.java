/*
 * Binds the views of a TZDecActivity layout into the activity's fields and makes six of them
 * forward debounced clicks to the activity's onViewClicked(View). The constructor looks up each
 * view by id under a source view, which is the window's decor view by default. Each lookup is
 * required, so a missing id or a view of the wrong class fails the whole bind with an exception
 * whose message includes the field description. The six clickable views are also kept in private
 * fields so that unbind can detach their listeners after it nulls every bound field. unbind works
 * once: a second call throws.
 */
package com.lanmetro.gclub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.ui.widget.RoundedImageView;
import com.lanmetro.gclub.ui.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TZDecActivity_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and cleared by unbind; null is how unbind detects that the bindings
    * were already cleared.
    */
   private TZDecActivity target;
   /**
    * Views that received click listeners, kept so unbind can remove them; each is non-null from
    * the end of the constructor until unbind.
    */
   private View hotTopicPlView;
   private View imojiBqView;
   private View commentView;
   private View fabiaoView;
   private View deleteTopicView;
   private View whitePotView;

   @UiThread
   public TZDecActivity_ViewBinding(TZDecActivity target) {
      // Looks views up under the decor view, so the activity's content view must already be set
      // when this runs, or every required lookup fails.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public TZDecActivity_ViewBinding(final TZDecActivity target, View source) {
      this.target = target;
      // Plain fields are found and cast in one step; the quoted description only feeds the error
      // message when the id is absent or the view has another type.
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
      target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", FrameLayout.class);
      target.rivHomeHotTopic = Utils.findRequiredViewAsType(source, R.id.riv_home_hot_topic, "field 'rivHomeHotTopic'", RoundedImageView.class);
      target.tvHotTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_topic_title, "field 'tvHotTopicTitle'", TextView.class);
      target.tvHotTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_hot_topic_time, "field 'tvHotTopicTime'", TextView.class);
      target.tvHomeHotTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_home_hot_topic_desc, "field 'tvHomeHotTopicDesc'", TextView.class);
      target.rlvHomeHotTopic = Utils.findRequiredViewAsType(source, R.id.rlv_home_hot_topic, "field 'rlvHomeHotTopic'", RecyclerView.class);
      target.llTopicClickDec = Utils.findRequiredViewAsType(source, R.id.ll_topic_click_dec, "field 'llTopicClickDec'", LinearLayout.class);
      target.llHomeHotTopicShare = Utils.findRequiredViewAsType(source, R.id.ll_home_hot_topic_share, "field 'llHomeHotTopicShare'", LinearLayout.class);
      target.tvPlCount = Utils.findRequiredViewAsType(source, R.id.tv_pl_count, "field 'tvPlCount'", TextView.class);
      // Views that also carry a click handler are found as plain View first, so the listener can
      // be attached to that view, then cast to the field's type; the description names the method
      // too, so a failure points at both.
      View hotTopicPl = Utils.findRequiredView(source, R.id.ll_home_hot_topic_pl, "field 'llHomeHotTopicPl' and method 'onViewClicked'");
      target.llHomeHotTopicPl = Utils.castView(hotTopicPl, R.id.ll_home_hot_topic_pl, "field 'llHomeHotTopicPl'", LinearLayout.class);
      this.hotTopicPlView = hotTopicPl;
      // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself on
      // the main thread, so a fast double tap reaches the handler once.
      hotTopicPl.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            // The clicked view is passed on so the activity's single onViewClicked can tell the
            // six views apart, presumably by id.
            target.onViewClicked(view);
         }
      });
      target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
      target.tvDzCount = Utils.findRequiredViewAsType(source, R.id.tv_dz_count, "field 'tvDzCount'", TextView.class);
      target.llHomeHotTopicDz = Utils.findRequiredViewAsType(source, R.id.ll_home_hot_topic_dz, "field 'llHomeHotTopicDz'", LinearLayout.class);
      target.llHomeHotTopicJb = Utils.findRequiredViewAsType(source, R.id.ll_home_hot_topic_jb, "field 'llHomeHotTopicJb'", LinearLayout.class);
      target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
      // Same pattern as the view above: located once, cast to ImageView, remembered for unbind and
      // wired to onViewClicked.
      View imojiBq = Utils.findRequiredView(source, R.id.iv_imoji_bq, "field 'ivImojiBq' and method 'onViewClicked'");
      target.ivImojiBq = Utils.castView(imojiBq, R.id.iv_imoji_bq, "field 'ivImojiBq'", ImageView.class);
      this.imojiBqView = imojiBq;
      imojiBq.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      target.rvEmojiChoose = Utils.findRequiredViewAsType(source, R.id.rv_emoji_choose, "field 'rvEmojiChoose'", RecyclerView.class);
      // The comment input is an EditText, yet its taps go through the same debounced handler as
      // the buttons.
      View comment = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
      target.etComment = Utils.castView(comment, R.id.et_comment, "field 'etComment'", EditText.class);
      this.commentView = comment;
      comment.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      View fabiao = Utils.findRequiredView(source, R.id.tv_fabiao, "field 'tvFabiao' and method 'onViewClicked'");
      target.tvFabiao = Utils.castView(fabiao, R.id.tv_fabiao, "field 'tvFabiao'", TextView.class);
      this.fabiaoView = fabiao;
      fabiao.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      // Shares the same onViewClicked(View) handler as the other clickable views, so the handler
      // must cope with this id as well.
      View deleteTopic = Utils.findRequiredView(source, R.id.delete_topic, "field 'deleteTopic' and method 'onViewClicked'");
      target.deleteTopic = Utils.castView(deleteTopic, R.id.delete_topic, "field 'deleteTopic'", ImageView.class);
      this.deleteTopicView = deleteTopic;
      deleteTopic.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      target.recycPl = Utils.findRequiredViewAsType(source, R.id.recyc_pl, "field 'recycPl'", RecyclerView.class);
      target.llNoPl = Utils.findRequiredViewAsType(source, R.id.ll_no_pl, "field 'llNoPl'", LinearLayout.class);
      target.tvPlCounts = Utils.findRequiredViewAsType(source, R.id.tv_pl_counts, "field 'tvPlCounts'", TextView.class);
      // The last clickable view; after this, the six remembered views match the six listeners that
      // unbind removes.
      View whitePot = Utils.findRequiredView(source, R.id.rl_white_pot, "field 'rlWhitePot' and method 'onViewClicked'");
      target.rlWhitePot = Utils.castView(whitePot, R.id.rl_white_pot, "field 'rlWhitePot'", ImageView.class);
      this.whitePotView = whitePot;
      whitePot.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onViewClicked(view);
         }
      });
      // Plain fields again: the scroll container and the refresh layout get no listeners here.
      target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Reads the field into a local so the cleared check and the nulling below work on one value.
      TZDecActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the view fields, so any later unbind call hits the exception above.
         this.target = null;
         // After this block, code in the activity that still reads these fields gets null and must
         // not run once unbound.
         target.title = null;
         target.headerContainer = null;
         target.rivHomeHotTopic = null;
         target.tvHotTopicTitle = null;
         target.tvHotTopicTime = null;
         target.tvHomeHotTopicDesc = null;
         target.rlvHomeHotTopic = null;
         target.llTopicClickDec = null;
         target.llHomeHotTopicShare = null;
         target.tvPlCount = null;
         target.llHomeHotTopicPl = null;
         target.ivZan = null;
         target.tvDzCount = null;
         target.llHomeHotTopicDz = null;
         target.llHomeHotTopicJb = null;
         target.llReport = null;
         target.ivImojiBq = null;
         target.rvEmojiChoose = null;
         target.etComment = null;
         target.tvFabiao = null;
         target.deleteTopic = null;
         target.recycPl = null;
         target.llNoPl = null;
         target.tvPlCounts = null;
         target.rlWhitePot = null;
         target.svContent = null;
         target.refreshLayout = null;
         // Listeners are removed as well as the references dropped, because each anonymous
         // listener captures target and would otherwise keep the activity reachable through its
         // view.
         this.hotTopicPlView.setOnClickListener(null);
         this.hotTopicPlView = null;
         this.imojiBqView.setOnClickListener(null);
         this.imojiBqView = null;
         this.commentView.setOnClickListener(null);
         this.commentView = null;
         this.fabiaoView.setOnClickListener(null);
         this.fabiaoView = null;
         this.deleteTopicView.setOnClickListener(null);
         this.deleteTopicView = null;
         this.whitePotView.setOnClickListener(null);
         this.whitePotView = null;
      }
   }
}
