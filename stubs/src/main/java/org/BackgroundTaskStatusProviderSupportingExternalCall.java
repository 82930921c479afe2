/* Stand-in for the host editor's API: the status of a background task, handed to transaction listeners. */
package org;

public interface BackgroundTaskStatusProviderSupportingExternalCall {
}
