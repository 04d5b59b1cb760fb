/*
 * Package-private serialisable base that marks request beans as INetRequest.
 */
package com.welraria.kernel.http.bean;

import java.io.Serializable;

abstract class NetRequest implements INetRequest , Serializable {
}
