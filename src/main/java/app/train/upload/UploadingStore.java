/*
 * Declares no members of its own; all behaviour comes from ClearableViewModel.
 */
package app.train.upload;

import app.livedata.ClearableViewModel;

public class UploadingStore extends ClearableViewModel {
}
