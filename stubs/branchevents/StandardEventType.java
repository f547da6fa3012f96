// Stand-in for the Branch SDK's standard event types (attribution SDK, not available here).
package branchevents;

public enum StandardEventType {
    VIEW_ITEM
}
