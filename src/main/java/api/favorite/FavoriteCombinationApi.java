package api.favorite;

import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.comb.response.AddCollectionResult;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.data.resultBody.GetCollectionListResult;
import com.welraria.kernel.http.bean.BaseResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Favourite combinations as seen from the combination detail screens. List and delete are the
 * endpoints that NorberioApi also calls; the add path is not named anywhere in the code and is
 * taken to be the sibling "add" of the same controller.
 */
public interface FavoriteCombinationApi {
    //收藏组合
    @POST("sports-core/norberioFavoriteCombination/add")
    Observable<BaseResponse<AddCollectionResult>> addCollection(@Body AddCollectionRequest request);

    //删除收藏组合
    @POST("sports-core/norberioFavoriteCombination/delete")
    Observable<BaseResponse<List<String>>> deleteCollections(@Body DeleteCollectionsRequest request);

    //查询收藏列表
    @POST("sports-core/norberioFavoriteCombination/list")
    Observable<BaseResponse<GetCollectionListResult>> getCollectionList(@Body GetCollectionListBody request);
}
