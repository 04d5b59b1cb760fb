/*
 * Two-way token conversion, installed on TokenProxy through TokenTransformer.setDelegate.
 */
package account;

public interface TokenDelegate {

    String transformToken(String token);

    String restoreToken(String token);
}
