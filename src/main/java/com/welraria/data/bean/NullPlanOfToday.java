/*
 * Serializable holder of one image string, null until setNoPlanImage is called.
 */
package com.welraria.data.bean;

import java.io.Serializable;

public class NullPlanOfToday implements Serializable {
   private String noPlanImage;

   public String getNoPlanImage() {
      return noPlanImage;
   }

   public void setNoPlanImage(String noPlanImage) {
      this.noPlanImage = noPlanImage;
   }
}
