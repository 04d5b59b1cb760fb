/*
 * Declares Retrofit GET calls for the home area, each returning an RxJava Observable of a
 * BaseResponse envelope around the decoded body. No request is sent until the Observable is
 * subscribed. Most calls pass a norberioId as a query parameter.
 */
package home.api;

import com.welraria.data.bean.Norberio;
import com.welraria.home.bean.GetArchivesInfo;
import com.welraria.home.bean.GetCompleteAbstractResult;
import com.welraria.home.bean.HomeInfoBean;
import com.welraria.home.bean.OperationConfigBean;
import com.welraria.kernel.http.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NorberioApi {

  /**
   * norberioId goes as a query parameter here, while getHomeInfo puts it in the path.
   */
  @GET("authorization/norberio/getNorberioInfo")
  Observable<BaseResponse<Norberio>> getNorberioInfo(@Query("norberioId") String norberioId);

  /**
   * 获取首页常规信息
   */
  @GET("sports-core/appHome/norberio/{norberioId}")
  Observable<BaseResponse<HomeInfoBean>> getHomeInfo(@Path("norberioId") String norberioId);

  /**
   * 获取运营活动配置信息
   */
  @GET("sports-core/oam/activity/bannerDetail")
  Observable<BaseResponse<OperationConfigBean.BannerConfig>> getBannerDetail(@Query("bannerId") String bannerId);

  /**
   * 获取弹窗广告
   */
  @GET("sports-core/activity/getPopups")
  Observable<BaseResponse<List<OperationConfigBean.PopConfig>>> getPopups(@Query("norberioId") String norberioId);

  /**
   * Sends the id and the code as two query parameters and yields the server's Boolean result
   * inside the envelope.
   */
  @GET("authorization/benchmark/redeemMembers")
  Observable<BaseResponse<Boolean>> redeemMembers(@Query("norberioId") String norberioId,@Query("code") String code);

  /**
   * 查询档案信息
   */
  @GET("authorization/benchmark/memberInfo")
  Observable<BaseResponse<GetArchivesInfo>> getMemberInfo(@Query("norberioId") String norberioId);

  /**
   * 移除一次提醒
   */
  @GET("sports-core/domain/statistic/removeOneRemind")
  Observable<BaseResponse<Boolean>> removeOneRemind(@Query("norberioId") String norberioId);

  /**
   * 获取每日运动完成情况展示数据
   */
  @GET("sports-core/custom/plan/completeAbstract")
  Observable<BaseResponse<GetCompleteAbstractResult>> getCompleteAbstract(@Query("norberioId") String norberioId,@Query("date") long date);
}
