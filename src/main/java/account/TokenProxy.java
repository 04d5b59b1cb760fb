/*
 * Passes tokens through the current TokenDelegate in either direction and returns them unchanged
 * while none is set; AccountComponent registers one instance as the TokenTransformer.
 */
package account;

public class TokenProxy implements TokenTransformer {

    public TokenDelegate delegate;

    @Override
    public String transformToken(String token) {
        return delegate != null ? delegate.transformToken(token) : token;
    }

    @Override
    public String restoreToken(String token) {
        return delegate != null ? delegate.restoreToken(token) : token;
    }

    @Override
    public void setDelegate(TokenDelegate tokenProvider) {
        this.delegate = tokenProvider;
    }
}
