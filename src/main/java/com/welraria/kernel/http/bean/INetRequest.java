/*
 * Marker interface with no methods, implemented by NetRequest and ProgressRequestBody.
 */
package com.welraria.kernel.http.bean;

public interface INetRequest {

}
