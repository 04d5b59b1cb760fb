/*
 * Adds the "uniapp" group name with its group class to the routes map. It stores only the class,
 * so building that group's table is left to a later call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$uniapp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("uniapp", ARouter$$Group$$uniapp.class);
  }
}
