/*
 * Retrofit GET endpoints for CMS content: paged lists, banner and icon feeds for the home and
 * office screens, project detail, room types, and like and share counters for office news. Most
 * relative URLs already fix the template and code query values. Retrofit appends the method's
 * @Query arguments after them, so hotSale(2, 10) requests
 * app?template=huizu_hotsale&code=huizu_hotsale&allSite=false&page=2&pageSize=10.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.CmsHomeIcon;
import com.lanmetro.gclub.model.CmsOfficeIcon;
import com.lanmetro.gclub.network.model.CmsActivity;
import com.lanmetro.gclub.network.model.CmsBanner;
import com.lanmetro.gclub.network.model.CmsBossClub;
import com.lanmetro.gclub.network.model.CmsHotRent;
import com.lanmetro.gclub.network.model.CmsInvestShop;
import com.lanmetro.gclub.network.model.CmsListProject;
import com.lanmetro.gclub.network.model.CmsOfficeNews;
import com.lanmetro.gclub.network.model.CmsOfficeNewsStatus;
import com.lanmetro.gclub.network.model.CmsProjectDetail;
import com.lanmetro.gclub.network.model.SampleRoomModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CmsApi {

    @GET("app?template=huizu_hotsale&code=huizu_hotsale&allSite=false")
    Observable<List<CmsHotRent>> hotSale(@Query("page") int page,
            @Query("pageSize") int pageSize);

    @GET("app?template=projectList&code=project_news&allSite=false")
    Observable<List<CmsListProject>> homeNews(@Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * infoId is the only value added, and this URL fixes no code or allSite.
     */
    @GET("app?template=projectDetail")
    Observable<CmsProjectDetail> projectDetail(@Query("infoId") String id);

    @GET("app?template=clubList&code=club_list&allSite=false")
    Observable<List<CmsBossClub>> bossClubList(@Query("page") int page,
            @Query("pageSize") int pageSize);

    @GET("app?template=communityActivity&code=community_activity&allSite=false")
    Observable<List<CmsActivity>> homeActivities(
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    @GET("app?template=storeList&code=zs_list&allSite=false")
    Observable<List<CmsInvestShop>> homeShops(
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Unlike the paged lists, the icon and banner feeds fix no allSite value and take no paging
     * arguments.
     */
    @GET("app?template=homeIcon&code=home_icon")
    Observable<List<CmsHomeIcon>> homePlusActions();

    @GET("app?template=common_icon&code=office_icon")
    Observable<List<CmsOfficeIcon>> officePlusActions();

    /**
     * The home and office banners share the home_banner template and differ only in code, so both
     * parse into CmsBanner.
     */
    @GET("app?template=home_banner&code=home_banner")
    Observable<List<CmsBanner>> homePlusBanner();

    @GET("app?template=home_banner&code=office_banner")
    Observable<List<CmsBanner>> officePlusBanner();

    @GET("app?template=hotNews&code=hot_news&allSite=false")
    Observable<List<CmsOfficeNews>> officeHotNews(
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Here the caller supplies code rather than the URL fixing it.
     */
    @GET ("app?template=room_type")
    Observable<List<SampleRoomModel.TypeBean>> houseTypes(@Query ("code") String code);

    /**
     * These three counters sit under app_api/ rather than app. Each is keyed by pid and returns a
     * CmsOfficeNewsStatus, and even the like and share actions are sent as GET requests.
     */
    @GET ("app_api/like_status?template=likeCount")
    Observable<CmsOfficeNewsStatus> officeNewsStatus(@Query ("pid") String id);

    @GET ("app_api/click_like?template=like")
    Observable<CmsOfficeNewsStatus> likeOfficeNews(@Query ("pid") String id);

    @GET ("app_api/share_add?template=share")
    Observable<CmsOfficeNewsStatus> shareCounter(@Query ("pid") String id);
}
