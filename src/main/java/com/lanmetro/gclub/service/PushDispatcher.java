/*
 * Turns link strings into screens. An http or https link opens in the in-app web page after any
 * {ticket} placeholder is filled from Settings. An lvdi link is matched by its URI path against a
 * fixed route table, and that route's handler runs. The table is built once in the static
 * initializer, and both dispatchRoute and requiresLogin match against the same exact path strings.
 * Handlers read query parameters from the Uri and start an activity or fragment container.
 * Dispatching never checks the login flag; requiresLogin(String) exposes it to callers separately.
 */
package com.lanmetro.gclub.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanmetro.gclub.R;
import com.lanmetro.gclub.data.Settings;
import com.lanmetro.gclub.ui.activity.TZDecActivity;
import com.lanmetro.gclub.ui.activity.WebPageActivity;
import com.lanmetro.gclub.ui.base.BaseActivity;
import com.lanmetro.gclub.ui.base.FragmentContainerActivityKt;
import com.lanmetro.gclub.ui.checking.apply.CheckInApplyListActivity;
import com.lanmetro.gclub.ui.cms.BossClubListActivity;
import com.lanmetro.gclub.ui.cms.HomePlusActivity;
import com.lanmetro.gclub.ui.cms.InvestListFragment;
import com.lanmetro.gclub.ui.cms.OfficePlusActivity;
import com.lanmetro.gclub.ui.cms.ProjectNewsListActivity;
import com.lanmetro.gclub.ui.deprecated.GHotActivity;
import com.lanmetro.gclub.ui.main.MainActivity;
import com.lanmetro.gclub.ui.officeplus.MeetingRoomPreorderActivity;
import com.lanmetro.gclub.ui.officeplus.WorkStationPreorderActivity;
import com.lanmetro.gclub.ui.sampleroom.ProjectDetailActivity;
import com.lanmetro.gclub.ui.service.ServiceConsultingActivity;
import com.lanmetro.gclub.ui.store.StoreProductDetailActivity;
import com.lanmetro.gclub.ui.store.SurroundShopDetailActivity;
import com.lanmetro.gclub.ui.store.fragment.SurroundFragment;
import com.lanmetro.gclub.ui.store.fragment.SurroundPageFragment;
import com.lanmetro.gclub.ui.subject.ActiveDetailsActivity;
import com.lanmetro.gclub.ui.subject.SubjectDetailActivity;
import com.lanmetro.gclub.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PushDispatcher {
	/**
	 * One table entry: an exact path string, whether the route is flagged as needing login, and
	 * the handler run on a match. The two-argument constructor leaves the flag false.
	 */
	static class Route {
		private String path;
		private boolean requiresLogin;
		private RouteHandler handler;

		Route(String path, boolean requiresLogin, RouteHandler handler) {
			this.path = path;
			this.requiresLogin = requiresLogin;
			this.handler = handler;
		}

		Route(String path, RouteHandler handler) {
			this.path = path;
			this.requiresLogin = false;
			this.handler = handler;
		}
	}

	/**
	 * Shared by dispatchRoute and requiresLogin, and scanned in insertion order. It is filled only
	 * by the static initializer.
	 */
	private static List<Route> routes = new ArrayList<>();

	static {
		routes.add(new Route("/theme/detail", (context, uri) -> openThemeDetail(context, uri)));
		routes.add(new Route("/theme/activity", (context, uri) -> openActivityDetail(context, uri)));
		routes.add(new Route("/goods/detail", (context, uri) -> openGoodsDetail(context, uri)));
		routes.add(new Route("/shop/detail", (context, uri) -> openShopDetail(context, uri)));
		routes.add(new Route("/goods/list", (context, uri) -> openGoodsList(context, uri)));
		routes.add(new Route("/today/menu", (context, uri) -> openTodayMenu(context, uri)));
		routes.add(new Route("/oa/review", (context, uri) -> openOaReview(context, uri)));
		routes.add(new Route("/store/home", true, (context, uri) -> openStoreHome(context, uri)));
		routes.add(new Route("/officePlus/workPlace", (context, uri) -> openWorkPlace(context, uri)));
		routes.add(new Route("/officePlus/meetingRoom", (context, uri) -> openMeetingRoom(context, uri)));
		routes.add(new Route("/officePlus/bossClub", (context, uri) -> openBossClub(context, uri)));
		routes.add(new Route("/officePlus/lawService", (context, uri) -> openLawService(context, uri)));
		routes.add(new Route("/officePlus/financeService", (context, uri) -> openFinanceService(context, uri)));
		routes.add(new Route("/homePlus/investInfo", (context, uri) -> openInvestInfo(context, uri)));
		routes.add(new Route("/homePlus/homeProject", (context, uri) -> openHomeProject(context, uri)));
		routes.add(new Route("/store/mall", (context, uri) -> openStoreMall(context, uri)));
		routes.add(new Route("/store/surround", (context, uri) -> openSurround(context, uri)));
		routes.add(new Route("/topic/home", (context, uri) -> openTopicHome(context, uri)));
		routes.add(new Route("/topic/detail", (context, uri) -> openTopicDetail(context, uri)));
		routes.add(new Route("/rent/home", (context, uri) -> openRentHome(context, uri)));
		routes.add(new Route("/officePlus/home", (context, uri) -> openOfficePlusHome(context, uri)));
		routes.add(new Route("/homePlus/home", (context, uri) -> openHomePlusHome(context, uri)));
		routes.add(new Route("/oa/outsideApply", (context, uri) -> openOutsideApply(context, uri)));
		routes.add(new Route("/oa/outsideReview", (context, uri) -> openOutsideReview(context, uri)));
		routes.add(new Route("/oa/phoneChangeApply", (context, uri) -> openPhoneChangeApply(context, uri)));
		routes.add(new Route("/oa/phoneChangeReview", (context, uri) -> openPhoneChangeReview(context, uri)));
	}

	/**
	 * Receives the caller's Context and the whole parsed Uri, so a handler can read its own query
	 * parameters; many handlers ignore the Uri.
	 */
	public interface RouteHandler {
		void handle(Context context, Uri uri);
	}

	/**
	 * TextUtils.isEmpty treats both a missing theme_id and an empty theme_id= as absent, so either
	 * case shows a toast instead of opening a screen.
	 */
	private static void openThemeDetail(Context context, Uri uri) {
		String themeId = uri.getQueryParameter("theme_id");
		if (!TextUtils.isEmpty(themeId))
			SubjectDetailActivity.start(themeId, context);
		else ToastUtil.show("专题不存在");
	}

	/**
	 * Falls back to the same toast text as openThemeDetail when activity_id is missing or empty.
	 */
	private static void openActivityDetail(Context context, Uri uri) {
		String activityId = uri.getQueryParameter("activity_id");
		if (!TextUtils.isEmpty(activityId))
			ActiveDetailsActivity.startById(context, activityId);
		else ToastUtil.show("专题不存在");
	}

	private static void openGoodsDetail(Context context, Uri uri) {
		String goodsId = uri.getQueryParameter("goods_id");
		if (!TextUtils.isEmpty(goodsId)) {
			StoreProductDetailActivity.start(context, goodsId);
		} else ToastUtil.show("商品不存在");
	}

	private static void openShopDetail(Context context, Uri uri) {
		String shopId = uri.getQueryParameter("shop_id");
		if (!TextUtils.isEmpty(shopId)) {
			SurroundShopDetailActivity.start(context, shopId);
		} else ToastUtil.show("店铺不存在");
	}

	private static void openGoodsList(Context context, Uri uri) {
		GHotActivity.start(context);
	}

	/**
	 * Opens a fixed address directly, so no {ticket} substitution happens here.
	 */
	private static void openTodayMenu(Context context, Uri uri) {
		WebPageActivity.launchCanDirect(context, "http://canteen.example/html5/app/shitangmenu.html", false);
	}

	/**
	 * Opens the same OUTSIDE_REVIEW list as openOutsideReview, so /oa/review and /oa/outsideReview
	 * lead to one screen.
	 */
	private static void openOaReview(Context context, Uri uri) {
		new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_REVIEW)
				.launch(context);
	}

	/**
	 * Target of /store/home, the only route with the login flag; this method itself does not check
	 * login state.
	 */
	private static void openStoreHome(Context context, Uri uri) {
		MainActivity.Companion.startWithTab(context, R.id.rb_store);
	}

	/**
	 * Only a null check: a missing id does nothing and shows no message, but id= passes an empty
	 * string to the starter.
	 */
	private static void openWorkPlace(Context context, Uri uri) {
		String id = uri.getQueryParameter("id");
		if (id != null) {
			new WorkStationPreorderActivity.Starter(id)
					.launch(context);
		}
	}

	private static void openMeetingRoom(Context context, Uri uri) {
		String id = uri.getQueryParameter("id");
		if (id != null) {
			new MeetingRoomPreorderActivity.Starter(id).launch(context);
		}
	}

	private static void openBossClub(Context context, Uri uri) {
		new BossClubListActivity.Starter().launch(context);
	}

	private static void openLawService(Context context, Uri uri) {
		ServiceConsultingActivity.start(context, ServiceConsultingActivity.Type.LAW);
	}

	private static void openFinanceService(Context context, Uri uri) {
		ServiceConsultingActivity.start(context, ServiceConsultingActivity.Type.FINANCE);
	}

	private static void openInvestInfo(Context context, Uri uri) {
		FragmentContainerActivityKt.launchWithActivity(new InvestListFragment(), context, "招商列表");
	}

	/**
	 * Opens the project detail only when both conditions hold, because startWithInfoId takes a
	 * BaseActivity. With a plain Context or no id, it opens the project news list instead.
	 */
	private static void openHomeProject(Context context, Uri uri) {
		String id = uri.getQueryParameter("id");
		if (context instanceof BaseActivity && id != null)
			ProjectDetailActivity.Companion.startWithInfoId((BaseActivity) context, id);
		else
			new ProjectNewsListActivity.Starter().launch(context);
	}

	/**
	 * Without id nothing opens. With an id but no title, the container gets the default list
	 * title; a title that is present, even an empty one, is used as is.
	 */
	private static void openStoreMall(Context context, Uri uri) {
		String id = uri.getQueryParameter("id");
		String title = uri.getQueryParameter("title");
		if (id != null) {
			if (title == null) title = "店铺列表";
			FragmentContainerActivityKt.launchWithActivity(SurroundPageFragment.newInstanceByMall(id), context, title);
		}
	}

	private static void openSurround(Context context, Uri uri) {
		FragmentContainerActivityKt.launchWithActivity(SurroundFragment.newInstance(), context, "周边");
	}

	private static void openTopicHome(Context context, Uri uri) {
		MainActivity.Companion.startWithTab(context, R.id.rb_community);
	}

	/**
	 * A missing topic_id silently does nothing; unlike the theme route, no toast is shown.
	 */
	private static void openTopicDetail(Context context, Uri uri) {
		String topicId = uri.getQueryParameter("topic_id");
		if (topicId != null)
			TZDecActivity.startTopic(context, topicId);
	}

	private static void openRentHome(Context context, Uri uri) {
		MainActivity.Companion.startWithTab(context, R.id.rb_surround);
	}

	private static void openOfficePlusHome(Context context, Uri uri) {
		context.startActivity(new Intent(context, OfficePlusActivity.class));
	}

	private static void openHomePlusHome(Context context, Uri uri) {
		context.startActivity(new Intent(context, HomePlusActivity.class));
	}

	private static void openOutsideApply(Context context, Uri uri) {
		new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_APPLY)
				.launch(context);
	}

	private static void openOutsideReview(Context context, Uri uri) {
		new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.OUTSIDE_REVIEW)
				.launch(context);
	}

	private static void openPhoneChangeApply(Context context, Uri uri) {
		new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.DEVICE_APPLY)
				.launch(context);
	}

	private static void openPhoneChangeReview(Context context, Uri uri) {
		new CheckInApplyListActivity.Starter(CheckInApplyListActivity.Type.DEVICE_REVIEW)
				.launch(context);
	}

	/**
	 * Behaves like openLinkWithTitle with a null title passed to the web page launcher.
	 */
	public static void openLink(Context context, String url) {
		openLinkWithTitle(context, url, null);
	}

	/**
	 * http(s) links open in a web page, "lvdi" links are dispatched to a route.
	 */
	public static void openLinkWithTitle(Context context, String url, String title) {
		// Any exception from parsing leaves uri null and the call returns quietly. A link with no
		// scheme, such as a bare path, also returns.
		Uri uri = null;
		try {
			uri = Uri.parse(url);
		} catch (Exception ignored) {
		}
		if (uri == null) return;
		String scheme = uri.getScheme();
		if (scheme == null) return;
		if (scheme.equals("http") || scheme.equals("https")) {
			WebPageActivity.launchWithBanner(context, fillTicket(url), title);
		} else if (scheme.equals("lvdi") && uri.getPath() != null) {
			// Hands over the whole Uri so the handler can read query parameters. An unknown path
			// opens nothing and gives no feedback.
			dispatchRoute(context, uri, uri.getPath());
		}
	}

	/**
	 * Parses and branches like openLinkWithTitle. Only the http(s) branch differs: it uses
	 * launchWithChangeIcon with a null title.
	 */
	public static void openLinkWithoutTitle(Context context, String url) {
		Uri uri = null;
		try {
			uri = Uri.parse(url);
		} catch (Exception ignored) {
		}
		if (uri == null) return;
		String scheme = uri.getScheme();
		if (scheme == null) return;
		if (scheme.equals("http") || scheme.equals("https")) {
			WebPageActivity.launchWithChangeIcon(true, context, fillTicket(url), null);
		} else if (scheme.equals("lvdi") && uri.getPath() != null) {
			dispatchRoute(context, uri, uri.getPath());
		}
	}

	private static String fillTicket(String url) {
		if (url.contains("{ticket}")) {
			// Read on each call rather than cached, so a ticket saved later is used by the next
			// link.
			String ticket = Settings.get().ticket().get();
			url = url.replace("{ticket}", ticket == null ? "" : ticket);
		}
		return url;
	}

	/**
	 * Answers from the same route table that dispatchRoute uses, so a caller can check the flag
	 * before calling openLink. Links that are http(s), unparsable or have an unknown path all
	 * report false.
	 */
	public static boolean requiresLogin(String url) {
		Uri uri = null;
		try {
			uri = Uri.parse(url);
		} catch (Exception ignored) {
		}
		if (uri == null) return false;
		// Opaque links such as lvdi:theme, with no slash after the scheme, have no path and report
		// false here.
		if (uri.getScheme() == null || uri.getPath() == null) return false;
		String scheme = uri.getScheme();
		if (scheme.equals("http") || scheme.equals("https")) {
			return false;
		} else if (scheme.equals("lvdi")) {
			String path = uri.getPath();
			// Returns the flag of the first entry whose path matches exactly; since the paths are
			// unique, it is the only one.
			for (Route route : routes) {
				if (route.path.equals(path))
					return route.requiresLogin;
			}
		}
		return false;
	}

	/**
	 * Runs the handler of every entry whose path matches, without stopping at the first. With
	 * unique paths that is at most one handler, and the login flag is not consulted.
	 */
	private static void dispatchRoute(Context context, Uri uri, String path) {
		for (Route route : routes) {
			if (route.path.equals(path))
				route.handler.handle(context, uri);
		}
	}
}
