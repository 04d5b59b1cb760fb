/*
 * Maps the group name "comb" to its group class. It puts the class itself rather than an instance,
 * so no route table is built at this point.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$comb implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("comb", ARouter$$Group$$comb.class);
  }
}
