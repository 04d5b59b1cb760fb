/*
 * Token conversion service whose work comes from a replaceable TokenDelegate.
 */
package account;

public interface TokenTransformer {

    String transformToken(String token);

    String restoreToken(String token);

    void setDelegate(TokenDelegate delegate);
}
