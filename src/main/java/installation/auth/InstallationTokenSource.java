/*
 * Asynchronous source of a String id and an InstallationTokenResult, each returned as a Task.
 */
package installation.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationTokenSource {
  Task<String> getId();
  Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
