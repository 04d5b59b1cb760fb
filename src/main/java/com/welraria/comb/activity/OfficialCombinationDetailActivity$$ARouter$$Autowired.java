/*
 * Copies route extras into an OfficialCombinationDetailActivity: the combination JSON from the
 * intent's extras bundle and the collection-origin flag from the intent. Each field keeps its
 * current value when its extra is absent.
 */
package com.welraria.comb.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

/**
 * 官方组合详情页面自动装配器
 */
public class OfficialCombinationDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = Router.getInstance().navigation(SerializationService.class);
        OfficialCombinationDetailActivity substitute = (OfficialCombinationDetailActivity)target;
        // The null check on the bundle comes first, and a missing key also falls back to the
        // existing field value.
        substitute.combinationJson = substitute.getIntent().getExtras() == null ? substitute.combinationJson : substitute.getIntent().getExtras().getString("officialCombination", substitute.combinationJson);
        substitute.isFromCollections = substitute.getIntent().getBooleanExtra("isFromCollections", substitute.isFromCollections);
    }
}
