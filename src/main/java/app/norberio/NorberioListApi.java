package app.norberio;

import com.welraria.data.bean.Norberio;
import com.welraria.kernel.http.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Retrofit service for the exerciser list of the signed-in user (home refresh and login). Same
 * endpoint as api.ExerciserApi.getExercisers, which declares the payload without the envelope.
 */
public interface NorberioListApi {

    /**
     * 获取账号下的所有练习者
     */
    @GET("authorization/norberio/getNorberios")
    Observable<BaseResponse<List<Norberio>>> getExercisers();
}
