/*
 * Callback through which the adapters hand over each state Message they dispatch.
 */
package com.welraria.sport.impl.adapter;

import android.os.Message;

public interface AdapterListener { void notifyState(Message msg); }
