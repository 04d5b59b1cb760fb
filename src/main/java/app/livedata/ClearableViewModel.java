/*
 * Base type whose onCleared does nothing, leaving subclasses to override it with cleanup.
 */
package app.livedata;

public class ClearableViewModel{
    public void onCleared(){

    }
}
