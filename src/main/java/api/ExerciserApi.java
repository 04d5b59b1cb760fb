package api;

import com.welraria.auth.bean.RollBindRequest;
import com.welraria.auth.bean.RollDetailBean;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.SignupInfo;
import com.welraria.kernel.http.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the exercisers (norberio) of the signed-in user and their school rolls.
 * Except queryRollDetails, the methods declare the payload type itself rather than BaseResponse:
 * converter.CustomConverterFactory reads the {code, message, data} envelope for them, emits data
 * and turns a failed code into a BaseException, so the auth view models chain them directly.
 */
public interface ExerciserApi {

    /**
     * 获取账号下的所有练习者
     */
    @GET("authorization/norberio/getNorberios")
    Observable<List<Norberio>> getExercisers();

    /**
     * 同步远端的练习者到账号下, true when done.
     */
    @GET("authorization/norberio/syncRemoteNorberios")
    Observable<Boolean> getRemoteExercisers();

    /**
     * Same endpoint as data.api.NorberioApi.getSchoolRoll; this one keeps the envelope.
     */
    @GET("authorization/norberio/getSchoolRollByNameAndNumber")
    Observable<BaseResponse<List<RollDetailBean>>> queryRollDetails(@Query("name") String name, @Query("studentNumber") String studentNumber);

    /**
     * 绑定学籍; an empty norberioId creates a new exerciser for the roll.
     */
    @POST("authorization/norberio/bindSchoolRoll")
    Observable<Norberio> bind(@Body RollBindRequest request);

    /**
     * 认证档案: binds the roll to the exerciser named in the request.
     */
    @POST("authorization/norberio/authSchoolRoll")
    Observable<Norberio> bindRoll(@Body RollBindRequest request);

    /**
     * 转移学籍到请求中的练习者
     */
    @POST("authorization/norberio/transferSchoolRoll")
    Observable<Norberio> transfer(@Body RollBindRequest request);

    /**
     * 解绑(删除)练习者
     */
    @GET("authorization/norberio/unbind")
    Observable<Boolean> unbind(@Query("norberioId") String norberioId);

    /**
     * 创建游客练习者并绑定到账号
     */
    @POST("authorization/norberio/bindVisitor")
    Observable<Norberio> bindVisitor();

    /**
     * 以游客身份进入
     */
    @POST("authorization/norberio/visitorLogin")
    Observable<Norberio> loginAsVisitor();

    /**
     * 报名信息(公告)
     */
    @GET("authorization/norberio/signupInfo")
    Observable<SignupInfo> getSignupInfo();
}
