/*
 * Shows a pull-to-refresh, cursor-paged list of subjects and opens a subject's detail screen when
 * a row is tapped. The base class inflates the layout and the view fields are then bound.
 * onViewCreated wires a PageCursorHelper with the refresh layout, adapter and list, plus callbacks
 * that fetch a page for a cursor, pull the themes list out of each page and show a snackbar when
 * no more data or no data comes back. A refresh is requested on the refresh layout 100 ms after
 * view creation, and SubjectItemHolder renders each subject with cover and logo images loaded
 * through Glide.
 */
package com.lanmetro.gclub.ui.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lanmetro.gclub.config.NetConfig;
import com.lanmetro.gclub.config.glide.GlideApp;
import com.lanmetro.gclub.network.model.SubjectModel;
import com.lanmetro.gclub.network.model.SubjectPageModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BaseFragment;
import com.lanmetro.gclub.ui.helper.PageCursorHelper;
import com.lanmetro.gclub.ui.helper.UIHelper;
import com.lanmetro.gclub.ui.widget.CircleImageView;
import com.pririren.component.R;
import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;
import com.norbevex.commonadapter.library.holder.CommonHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import rx.Observable;

public class SubjectListFragment extends BaseFragment {
    @BindView(com.lanmetro.gclub.R.id.rv_subjects)
    RecyclerView rvSubjects;
    @BindView(org.litepal.R.id.content)
    PtrFrameLayout content;
    @BindView(R.id.container)
    CoordinatorLayout container;

    public static SubjectListFragment newInstance() {
        return new SubjectListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The base class inflates the layout named by getLayoutId. Binding must follow so the
        // annotated fields are set before onViewCreated reads them.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Java assertions are off by default at runtime, so this line states an expectation rather
        // than enforcing it.
        assert view != null;

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPtrLayout(content);
        // The refresh runs on a later pass of the UI thread, 100 ms from now, instead of inside
        // this callback.
        content.postDelayed(this::autoRefresh, 100);

        // The adapter builds a SubjectItemHolder for each row from the holder class, which carries
        // its own layout id.
        CommonAdapter<SubjectModel, SubjectItemHolder> adapter = new CommonAdapter<>(context, SubjectItemHolder.class);

        rvSubjects.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        rvSubjects.setAdapter(adapter);

        PageCursorHelper helper = PageCursorHelper.create();

        /**
         * 使用 PageCursorHelper 帮助类完成 RecyclerView
         * 结合 PtrFrameLayout 分页加载的功能实现
         */
        helper.setPtrLayout(content)
                .setAdapter(adapter)
                .setRecyclerView(rvSubjects)
                .setDataGetter((PageCursorHelper.PureDataGetter<Object, SubjectPageModel>) SubjectListFragment::extractThemes)
                .setNoMoreListener(this::showNoMoreData)
                .setLoadListener(SubjectListFragment::fetchSubjects)
                .setEmptyListener(this::showEmpty);
        // Called after the builder chain, so the helper already has its layout, adapter, list and
        // all callbacks.
        helper.setup();

        // The click callback receives the row index and the model; only the model's _id is passed
        // on to the detail screen.
        adapter.setOnItemClickListener(this::openSubjectDetail);
    }

    private void autoRefresh() {
        content.autoRefresh(true);
    }

    /**
     * Raw List: only the themes field of each page reaches the adapter.
     */
    private static List extractThemes(SubjectPageModel model) {
        return model.themes;
    }

    private void showNoMoreData() {
        UIHelper.showSnackbar(container, "没有更多数据了");
    }

    /**
     * Returns a raw Observable for the page that belongs to the cursor the helper passes in.
     */
    private static Observable fetchSubjects(String cursor) {
        return ApiKt.getMogeApi().getSubjectList(cursor);
    }

    private void openSubjectDetail(int i, SubjectModel model) {
        SubjectDetailActivity.start(model._id, context);
    }

    /**
     * Anchored on the list, while the no-more-data snackbar is anchored on the coordinator
     * container.
     */
    private void showEmpty() {
        UIHelper.showSnackbar(rvSubjects, "没有数据");
    }

    @Override
    protected int getLayoutId() {
        return com.lanmetro.gclub.R.layout.fragment_subject_list;
    }

    @LayoutId(com.lanmetro.gclub.R.layout.item_subject)
    public static class SubjectItemHolder extends CommonHolder<SubjectModel> {
        @ViewId(com.lanmetro.gclub.R.id.iv_logo)
        CircleImageView logoView;
        @ViewId(R.id.iv_image)
        ImageView coverView;
        @ViewId(com.lanmetro.gclub.R.id.tv_title)
        TextView nameText;
        @ViewId(com.lanmetro.gclub.R.id.tv_location)
        TextView locationText;

        private RequestManager glide;

        @Override
        public void bindView(View view) {
            super.bindView(view);

            glide = GlideApp.with(getItemView().getContext());
        }

        @Override
        public void bind(SubjectModel model) {
            // Stored paths are relative, so each one is appended to NetConfig.ADMIN_BASE_URL;
            // banner_default is used as both the placeholder and the error image.
            glide.load(NetConfig.ADMIN_BASE_URL + model.cover)
                    .apply(RequestOptions.placeholderOf(com.lanmetro.gclub.R.drawable.banner_default)
                            .error(com.lanmetro.gclub.R.drawable.banner_default))
                    .into(coverView);

            // The logo gets its own error image, and dontAnimate skips Glide's transition when the
            // image arrives.
            glide.load(NetConfig.ADMIN_BASE_URL + model.logo)
                    .apply(RequestOptions.placeholderOf(com.lanmetro.gclub.R.drawable.banner_default)
                            .error(com.lanmetro.gclub.R.drawable.img_default_logo)
                            .dontAnimate())
                    .into(logoView);

            nameText.setText(model.name);

            // Prefixes the address with a fixed label, e.g. address "Room 3" becomes "地点：Room 3".
            locationText.setText(String.format("地点：%s", model.address));
        }
    }
}
