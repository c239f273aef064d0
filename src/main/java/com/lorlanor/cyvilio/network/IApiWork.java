/*
 * Declares the backend calls as a Retrofit interface. FetchNetWork hands this type to
 * Retrofit.create, which returns a proxy whose methods each build a Call that runs only when
 * executed or enqueued. Most POST methods are form-encoded and send each FieldMap entry as a
 * field, with its value turned into a string; the POSTs without arguments send an empty body. Each
 * response body is parsed by the Gson converter into the bean named in the Call type. Relative
 * paths resolve against the root URL given to FetchNetWork, but the single absolute GET URL
 * replaces it, and that request still passes through the same header-adding interceptors.
 */
package com.lorlanor.cyvilio.network;

import com.lorlanor.cyvilio.domain.ApkBean;
import com.lorlanor.cyvilio.domain.ArticleListBean;
import com.lorlanor.cyvilio.domain.ArticleListFullBean;
import com.lorlanor.cyvilio.domain.AutherDetailBean;
import com.lorlanor.cyvilio.domain.AuthorArticleListBean;
import com.lorlanor.cyvilio.domain.AuthorClassifyBean;
import com.lorlanor.cyvilio.domain.AuthorLikedListBean;
import com.lorlanor.cyvilio.domain.AuthorNewListBean;
import com.lorlanor.cyvilio.domain.CodeBean;
import com.lorlanor.cyvilio.domain.CommentListBean;
import com.lorlanor.cyvilio.domain.CoverBean;
import com.lorlanor.cyvilio.domain.DayIconBean;
import com.lorlanor.cyvilio.domain.FindBean;
import com.lorlanor.cyvilio.domain.GoodsDetailBean;
import com.lorlanor.cyvilio.domain.LikeArticle;
import com.lorlanor.cyvilio.domain.LikeArticleList;
import com.lorlanor.cyvilio.domain.LikeAuthorBean;
import com.lorlanor.cyvilio.domain.LikeGoodsBean;
import com.lorlanor.cyvilio.domain.LoginBean;
import com.lorlanor.cyvilio.domain.MessageListBean;
import com.lorlanor.cyvilio.domain.MusicBean;
import com.lorlanor.cyvilio.domain.NoticeListBean;
import com.lorlanor.cyvilio.domain.ProductDetailBean;
import com.lorlanor.cyvilio.domain.SearchListBean;
import com.lorlanor.cyvilio.domain.SearchWordsBean;
import com.lorlanor.cyvilio.domain.TagArticleListBean;
import com.lorlanor.cyvilio.domain.TagDetailBean;
import com.lorlanor.cyvilio.domain.TagsTypeBean;
import com.lorlanor.cyvilio.domain.ThemeArticleListBean;
import com.lorlanor.cyvilio.domain.ThemeListBean;
import com.lorlanor.cyvilio.domain.ThemeVideoListBean;
import com.lorlanor.cyvilio.domain.TypeArticleListBean;
import com.lorlanor.cyvilio.domain.TypeArticleNewListBean;
import com.lorlanor.cyvilio.domain.WechatBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths carry no leading slash, so they append to the root URL's path: a root whose path ends in
 * /v1/ sends login to /v1/login, while /login would drop /v1. Two paths, article/list-full and
 * author/like-authors, are each declared twice with different result types, so the same JSON is
 * read into whichever bean the chosen method names. Retrofit rejects a null FieldMap or QueryMap,
 * or one holding a null key or value, with IllegalArgumentException.
 */
public interface IApiWork {


    /**登录*/
    @POST("login")
    @FormUrlEncoded
    Call<LoginBean> getLoginUser(@FieldMap Map<String, Object> paramLogin);


    /**更新用户信息*/
    @POST("user/update-info")
    @FormUrlEncoded
    Call<LoginBean> getLoginUpd(@FieldMap Map<String, Object> paramLogin);




    /**微信登录*/
    @POST("wechat-login")
    @FormUrlEncoded
    Call<LoginBean> getWechatLogin(@FieldMap Map<String, Object> paramLogin);


    /**微信绑定第一次登陆的用户信息*/
    @POST("user/bind-wechat")
    @FormUrlEncoded
    Call<LoginBean> getWechatBind(@FieldMap Map<String, Object> paramLogin);



    /**微博登录*/
    @POST("weibo-login")
    @FormUrlEncoded
    Call<LoginBean> getWeiboLogin(@FieldMap Map<String, Object> paramLogin);


    /**微博绑定第一次登陆的用户信息*/
    @POST("user/bind-weibo")
    @FormUrlEncoded
    Call<LoginBean> getWeiboBind(@FieldMap Map<String, Object> paramLogin);




    /**
     * 绑定手机号
     */
    @POST("user/bind-phone")
    @FormUrlEncoded
    Call<LoginBean> getBindPhone(@FieldMap Map<String, Object> paramLogin);




    /**
     * 获取微信的用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Call<WechatBean> getWechatBean(@QueryMap Map<String, String> paramLogin);


    /**请求Apk*/
    @FormUrlEncoded
    @POST("apk-info/last-version")
    Call<ApkBean> getApkBean(@FieldMap Map<String, Object> paramLogin);



    /**请求文章列表*/
    @FormUrlEncoded
    @POST("article/list-full")
    Call<ArticleListBean> getArticleList(@FieldMap Map<String, Object> paramLogin);




    /**请求全部文章列表列表*/
    @FormUrlEncoded
    @POST("article/list-full")
    Call<ArticleListFullBean> getArticleListFull(@FieldMap Map<String, Object> paramLogin);




    /**请求喜欢的文章列表*/
    @FormUrlEncoded
    @POST("article/like-articles")
    Call<LikeArticleList> getLikeArticleList(@FieldMap Map<String, Object> paramLogin);



    /**作家分组*/
    @POST("author/group/authors")
    Call<AuthorClassifyBean> getAuthorClassify();


    /**喜欢的作家列表*/
    @POST("author/like-authors")
    Call<AuthorLikedListBean> getAuthorLikedListBean();



    /**作家列表*/
    @POST("author/authors")
    Call<AuthorNewListBean> getAuthorNewListBean();



    /**文章类型*/
    @POST("article/types")
    Call<TypeArticleNewListBean> getTypeArticleNewListBean();



    /**喜欢的作家*/
    @POST("author/like-authors")
    Call<LikeAuthorBean> getLikeAuthorList();



    /**标签*/
    @FormUrlEncoded
    @POST("article/tages")
    Call<TagsTypeBean> getTagsTypeBean(@FieldMap Map<String, Object> paramLogin);
    /**获取验证码*/
    @FormUrlEncoded
    @POST("get-verify-code")
    Call<CodeBean> getCodeMessage(@FieldMap Map<String, Object> paramLogin);
    /***意见反馈*/
    @FormUrlEncoded
    @POST("feedback/add")
    Call<CodeBean> getFeedBack(@FieldMap Map<String, Object> paramLogin);


    //上传图片
    /**请求七牛云token*/
    @POST("file/get-token")
    Call<CodeBean> getToken();



    /**点赞*/
    @POST("article/like")
    @FormUrlEncoded
    Call<LikeArticle> getArticleLike(@FieldMap Map<String, Object> paramLogin);



    /**取消点赞*/
    @POST("article/unlike")
    @FormUrlEncoded
    Call<LikeArticle> getArticleUnLike(@FieldMap Map<String, Object> paramLogin);




    /**点赞作者*/
    @POST("author/like")
    @FormUrlEncoded
    Call<CodeBean> getLikeAuthor(@FieldMap Map<String, Object> paramLogin);
    /**取消点赞作者*/
    @POST("author/unlike")
    @FormUrlEncoded
    Call<CodeBean> getUnLikeAuthor(@FieldMap Map<String, Object> paramLogin);
    /**评论文章*/
    @POST("article/comment")
    @FormUrlEncoded
    Call<LikeArticle> getCommentArticle(@FieldMap Map<String, Object> paramLogin);
    /**评论点赞*/
    @POST("article/comment-like")
    @FormUrlEncoded
    Call<LikeArticle> getCommentLike(@FieldMap Map<String, Object> paramLogin);
    /**评论取消点赞*/
    @POST("article/comment-unlike")
    @FormUrlEncoded
    Call<LikeArticle> getCommentUnLike(@FieldMap Map<String, Object> paramLogin);
    /**评论列表*/
    @POST("article/comment-list")
    @FormUrlEncoded
    Call<CommentListBean> getCommentList(@FieldMap Map<String, Object> paramLogin);
    /**分享增加接口*/
    @POST("article/share")
    @FormUrlEncoded
    Call<LikeArticle> getShareCount(@FieldMap Map<String, Object> paramLogin);

    /**商品分享接口*/
    @POST("goods/share")
    @FormUrlEncoded
    Call<LikeArticle> getGoodShareCount(@FieldMap Map<String, Object> paramLogin);






    /**消息列表*/
    @POST("user/msg")
    @FormUrlEncoded
    Call<MessageListBean> getMessageList(@FieldMap Map<String, Object> paramLogin);



    /**搜索词*/
    @POST("search/words")
    Call<SearchWordsBean> getSearchWords();
    /**封面*/
    @POST("cover")
    Call<CoverBean> getCover();
    /**开屏*/
    @POST("propose")
    Call<DayIconBean> getDayIcon();





    /**搜索列表*/
    @POST("search/list")
    @FormUrlEncoded
    Call<SearchListBean> getSearchList(@FieldMap Map<String, Object> paramLogin);




    /**文章详情*/
    @POST("article/detail")
    @FormUrlEncoded
    Call<ProductDetailBean> getProductList(@FieldMap Map<String, Object> paramLogin);



    /**商品详情*/
    @POST("goods/detail")
    @FormUrlEncoded
    Call<GoodsDetailBean> getGoodsDetail(@FieldMap Map<String, Object> paramLogin);


    /**选品喜欢*/
    @POST("goods/like")
    @FormUrlEncoded
    Call<LikeArticle> getGoodsLike(@FieldMap Map<String, Object> paramLogin);



    /**选品取消喜欢*/
    @POST("goods/unlike")
    @FormUrlEncoded
    Call<LikeArticle> getGoodsUnLike(@FieldMap Map<String, Object> paramLogin);

    /**喜欢的选品列表*/
    @POST("goods/like-goods")
    @FormUrlEncoded
    Call<LikeGoodsBean> getGoodsLikeList(@FieldMap Map<String, Object> paramLogin);








    /**发现*/
    @POST("article-tag/find")
    Call<FindBean> getFind();




    /**作家详情*/
    @FormUrlEncoded
    @POST("author/detail")
    Call<AutherDetailBean> getAutherDetail(@FieldMap Map<String, Object> paramLogin);

    /**作家文章*/
    @FormUrlEncoded
    @POST("author/articles")
    Call<AuthorArticleListBean> getAuthorArticleList(@FieldMap Map<String, Object> paramLogin);

    /**标签详情*/
    @FormUrlEncoded
    @POST("article-tag/detail")
    Call<TagDetailBean> getTagArticleDetail(@FieldMap Map<String, Object> paramLogin);

    /**标签文章*/
    @FormUrlEncoded
    @POST("article/list-by-tag")
    Call<TagArticleListBean> getTagArticleList(@FieldMap Map<String, Object> paramLogin);
    /**通知列表*/
    @FormUrlEncoded
    @POST("user/notice")
    Call<NoticeListBean> getNoticeList(@FieldMap Map<String, Object> paramLogin);





    /**音乐*/
    @POST("fm/list")
    Call<MusicBean> getFmList();





    /**类型文章*/
    @FormUrlEncoded
    @POST("article/list-by-type")
    Call<TypeArticleListBean> getTypeArticleList(@FieldMap Map<String, Object> paramLogin);





    /**最近的主题文章*/
    @FormUrlEncoded
    @POST("article/last-by-theme")
    Call<ThemeArticleListBean> getNewThemeArticleList(@FieldMap Map<String, Object> paramLogin);




    /**热门主题文章*/
    @FormUrlEncoded
    @POST("article/hot-by-theme")
    Call<ThemeArticleListBean> getHotThemeArticleList(@FieldMap Map<String, Object> paramLogin);






    /**热门标签文章*/
    @FormUrlEncoded
    @POST("article/hot-by-tag")
    Call<TagArticleListBean> getHotTagArticleList(@FieldMap Map<String, Object> paramLogin);



    /**最近的标签文章*/
    @FormUrlEncoded
    @POST("article/last-by-tag")
    Call<TagArticleListBean> getNewTagArticleList(@FieldMap Map<String, Object> paramLogin);









    /**热门作者文章*/
    @FormUrlEncoded
    @POST("article/hot-by-author")
    Call<TagArticleListBean> getHotAuthArticleList(@FieldMap Map<String, Object> paramLogin);



    /**最近的作者文章*/
    @FormUrlEncoded
    @POST("article/last-by-author")
    Call<TagArticleListBean> getNewAuthArticleList(@FieldMap Map<String, Object> paramLogin);






    /**主题列表*/
    @POST("theme/list-full")
    Call<ThemeListBean> getThemeList();





    /**热门视频*/
    @FormUrlEncoded
    @POST("video/hot")
    Call<ThemeVideoListBean> getHotThemeVideoList(@FieldMap Map<String, Object> paramLogin);



    /**最新视频*/
    @FormUrlEncoded
    @POST("video/last")
    Call<ThemeVideoListBean> getNewThemeVideoList(@FieldMap Map<String, Object> paramLogin);


}
