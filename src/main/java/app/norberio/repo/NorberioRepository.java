/*
 * Reads and writes Norberio records through the DAO from DaoLocator, and reads or sets the current
 * user id held by the UserInfo2 service. Only insertAsync moves work off the caller's thread.
 */
package app.norberio.repo;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import app.livedata.ClearableViewModel;

import app.core2.Services;

import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;

import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class NorberioRepository extends ClearableViewModel {

    /**
     * Must run off the main thread. It first clears the norberio table, then the stored login
     * info.
     */
    @WorkerThread
    public static void clearAllData(){
        //用户数据
        DaoLocator.getDao(INorberioDao.class).clear();
        //清除用户的登录Bean
        UserInfo2 userProvider = Services.getService(UserInfo2.class);
        userProvider.clear();
    }

    /**
     * 异步 插入 model
     */
    public Disposable insertAsync(final Norberio norberio){
        // Inserts on RxJava's io scheduler. Disposing the returned Disposable before it runs skips
        // the insert. No error consumer is given, so a DAO failure goes to the global RxJava error
        // handler.
        return Observable.just(norberio)
                .subscribeOn(Schedulers.io())
                .subscribe(NorberioRepository::insertNorberio);
    }

    /**
     * 插入 model
     */
    public static void insertNorberio(Norberio model) throws Throwable {
        // Runs on the caller's thread.
        DaoLocator.getDao(INorberioDao.class).insert(model);
    }


    /**
     *
     * 获取当前的用户ID
     *
     */
    public String getCurrentUserId(){
        UserInfo2 userProvider = Services.getService(UserInfo2.class);
        return  userProvider.getId();
    }


    /**
     * 从数据库中获取所有用户
     */
    public List<Norberio> getAllExercisers2(){
        // Runs the query on the caller's thread.
        return DaoLocator.getDao(INorberioDao.class).getAllExercisers();
    }

    /**
     * 以 LiveData 形式获取所有用户
     */
    public LiveData<List<Norberio>> getAllExercisersLiveData(){
        return DaoLocator.getDao(INorberioDao.class).getAllExercisersWithLivedata();
    }


    /**
     * 设置当前激活的用户Id
     */
    public void setCurrentUserId(String id){
        UserInfo2 userProvider = Services.getService(UserInfo2.class);
        // Only updates the id held by UserInfo2; the norberio table is left unchanged.
        userProvider.setId(id);
    }




}
