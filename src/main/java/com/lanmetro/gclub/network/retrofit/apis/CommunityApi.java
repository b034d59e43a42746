/*
 * Declares the Retrofit client for the community (group) service, where every call goes to the
 * single path /v1/green/group and a methods query value picks the operation. Most methods fix that
 * value inside the annotation URL, and Retrofit appends their @Query arguments after it.
 * getPostZanAndCommentNum instead takes methods as an argument, so the caller chooses the
 * operation. Lists page with beginId and rows, and several methods feed a page number into
 * beginId. Only addPostComment, addPost, getPostByKeyword and uploadCheckInfo send a request body;
 * the rest carry everything in the query string, including creation, deletion and reporting.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.AdModule;
import com.lanmetro.gclub.network.model.CityLocationModel;
import com.lanmetro.gclub.network.model.CommunityAreaModel;
import com.lanmetro.gclub.network.model.CommunityHotTopicModel;
import com.lanmetro.gclub.network.model.CommunityModel;
import com.lanmetro.gclub.network.model.CommunityNewHotTopicModel;
import com.lanmetro.gclub.network.model.CommunityUploadDataModel;
import com.lanmetro.gclub.network.model.GetMeCircleOfConcernModel;
import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.network.model.ListOfCircleModel;
import com.lanmetro.gclub.network.model.TZzanModel;
import com.lanmetro.gclub.network.model.TzDecModel;
import com.lanmetro.gclub.network.model.TzPlModel;
import com.lanmetro.gclub.network.model.TzZanCounAndPlCount;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each method returns an RxJava Observable, so nothing is sent until it is subscribed, and each
 * subscription makes its own request. A String argument passed as null is left out of the query
 * string. Int arguments such as beginId and rows are always sent, so 0 is a real value and not an
 * absent one. Every path starts with a slash, so it replaces any path segment of the base URL and
 * resolves from the host root. Several Java names differ from the server operation they call; for
 * example, getQzCheckInfoStatus sends methods=getHouseByCommunityId, so match calls by the
 * annotation, not the name.
 */
public interface CommunityApi {

    //获取列表
    @GET("/v1/green/group?methods=getArea")
    Observable<CommunityAreaModel> getArea(@Query("userId") String id);
    //加入或取消
    @GET("/v1/green/group?methods=addGroup")
    Observable<TZzanModel> addGroup(@Query("userId") String uid,@Query("groupId") String groupId);
   //圈子详情及其列表
    @GET("/v1/green/group?methods=getPostsByGroupId")
    Observable<HomeHotTopicModel> getPostsByGroupId(@Query("userId") String id,@Query("isTop") String isTop,  @Query("groupId")String groupId,@Query("beginId") int beginId, @Query("rows") int page);
   //获取圈子列表
    @GET("/v1/green/group?methods=getGroupList")
    Observable<ListOfCircleModel> getGroupList(@Query("communityId")String communityId,@Query("userId")String kWUserId,@Query("type")String type, @Query("beginId")int beginId,
                                               @Query("rows")int rows);
    //是否允许创建
    @GET("/v1/green/group?methods=getUploadCheckInfoStatus")
    Observable<TZzanModel> getUploadCheckInfoStatus(@Query("groupId")  String id,@Query("userId") String kWUserId);
    //获取圈子状态
    @GET("/v1/green/group?methods=getHouseByCommunityId")
    Observable<TZzanModel> getQzCheckInfoStatus(@Query("communityId")String communityId,@Query("userId") String kWUserId);


    //获取我的主题列表
    @GET("/v1/green/group?methods=getMyPost")
    Observable<CommunityModel<HomeHotTopicModel.DataBean>> getMyTopic(@Query("userId") String kWUserId, @Query("beginId") int pageNO, @Query("rows") int rows);
    //获取我的圈子列表
    @GET("/v1/green/group?methods=getMyGroup")
    Observable<GetMeCircleOfConcernModel> getMyGroup(@Query("userId")  String uid,@Query("beginId") int beginId,@Query("rows") int rows,@Query("communityId") String commityId);

    /**
     * 获取主题详情
     * @param userId
     * @return
     */
    @GET("/v1/green/group?methods=getPostInfo")
    Observable<TzDecModel> getPostInfo(@Query("userId") String userId, @Query("postId") String postId);

    //加密
    @GET("/v1/green/group?methods=encryption")
    Observable<TZzanModel> encryption(@Query("user") String user);

    //获取热门主题
    @GET("/v1/green/group?methods=getHotTopic")
    Observable<CommunityHotTopicModel> getHotTopic(@Query("beginId") int pageNO, @Query("rows") int rows,
                                                   @Query("userId") String userId);
    //添加评论
    @POST("/v1/green/group?methods=addPostComment")
    Observable<TZzanModel> addPostComment(@Body HashMap<String,Object> params);


    //获取热门评论
    @GET("/v1/green/group?methods=getCommentsByPostIdNew")
    Observable<TzPlModel> getCommentsByPostIdNew(@Query("userId") String userId,
                                                           @Query("postId") String postId,
                                                           @Query("beginId") int beginId,
                                                           @Query("rows") int rows);

    //点赞
    @GET("/v1/green/group?methods=zanPost")
    Observable<TZzanModel> zanPost(@Query("postId") String postId,
                                           @Query("userId") String userId,
                                           @Query("userName") String userName,
                                           @Query("headImage") String headImage);

    //获取 帖子点赞与评论的数量
    @GET("/v1/green/group")
    Observable<TzZanCounAndPlCount> getPostZanAndCommentNum(@Query("methods") String methods,
                                                                  @Query("postId") String postId);

    //取消点赞
    @GET("/v1/green/group?methods=delPostZan")
    Observable<TZzanModel> delPostZan(@Query("postId") String postId, @Query("userId") String userId);
    //发布帖子
    @POST("/v1/green/group?methods=addPost")
    Observable<TZzanModel> addPost(@Body HashMap<String,Object> params);

    //删除圈子
    @GET("/v1/green/group?methods=delGroup")
    Observable<TZzanModel> delGroup(@Query("userId") String id,@Query("groupId")String gruopId);
    //删除评论
    @GET("/v1/green/group?methods=delCommentInfo")
    Observable<TZzanModel> delCommentInfo(@Query("userId") String id,@Query("commentId")String commentId);


    //创建圈子
    @GET("/v1/green/group?methods=createMyGroup")
    Observable<TZzanModel> getCreateMyGroup(@Query("userId") String userId,
                                            @Query("name") String name, @Query("imageUrl") String imageUrl,
                                            @Query("communityId") String comId,@Query("content") String content);

    /**
     * 圈子信息提交
     *@param param
     * @return
     */
    @POST("/v1/green/group?methods=uploadCheckInfo")
    Observable<TZzanModel> uploadCheckInfo(@Body CommunityUploadDataModel param);

    //删除主题
    @GET("/v1/green/group?methods=delPost")
    Observable<TZzanModel> getDeleteTopic(@Query("userId") String userId, @Query("postId") String postId);

    /**
     * 修改个人信息请求
     */
    @GET("/v1/green/group?methods=insertIntoConsumer")
    Observable<TZzanModel> modifyUserInfo(@Query("userId") String userId,
                                          @Query("headImage") String headImage,
                                          @Query("userName") String userName);
    //话题列表页
    @GET("/v1/green/group?methods=getPostsByTopicId")
    Observable<CommunityModel<HomeHotTopicModel.DataBean>> getPostsByTopicId(@Query("topicId") String id,
                                                                             @Query("userId") String uId,
                                                                             @Query("beginId") int pageNo,
                                                                             @Query("rows") int rows);
    //搜索
    @POST("/v1/green/group?methods=getPostByKeyword")
    Observable<HomeHotTopicModel> getPostByKeyword(@Body Map<String, Object> map);
    //投诉
    @GET("/v1/green/group?methods=reportPost")
    Observable<TZzanModel> getReport(@Query("postId") String postId,@Query("content")String content,
                                                             @Query("userId")String userId,@Query("userName")String userName,@Query("headImg")String headImg);
    //新热门主题列表页
    @GET("/v1/green/group?methods=getNewHotTopic")
    Observable<CommunityNewHotTopicModel> getNewHotTopic(@Query("beginId") int pageNO, @Query("rows") int rows,
                                                         @Query("userId") String userId);

    //地理位置定位
    @GET("/v1/green/group?methods=getAreaName")
    Observable<CityLocationModel> getAreaName(@Query("longitude") String longitude,
                                              @Query("latitude") String latitude);
    //获取广告列表
    @GET("/v1/green/group?methods=getAdvertisement")
    Observable<AdModule> getAd(@Query("user") String user);

}
