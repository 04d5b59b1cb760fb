package com.welraria.share.bean;

import java.io.Serializable;

/**
 * A share request passed to ShareProxyActivity under "key_share_bean" and handed to the
 * ShareListener service. No code in the app fills or reads its content yet.
 */
public class ShareUniDataBean implements Serializable {
}
