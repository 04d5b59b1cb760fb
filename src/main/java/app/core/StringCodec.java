/*
 * TokenDelegate that hands transformToken to XXYY.e and restoreToken to XXYY.d.
 */
package app.core;

import account.TokenDelegate;

import cn.welraria.ai.util.XXYY;

public class StringCodec implements TokenDelegate {
    @Override
    public String transformToken(String token) {
        return XXYY.e(token);
    }

    @Override
    public String restoreToken(String transformedToken) {
        return XXYY.d(transformedToken);
    }
}
