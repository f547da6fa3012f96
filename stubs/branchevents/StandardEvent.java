// Stand-in for the Branch SDK's standard event (attribution SDK, not available here): keeps the events logged.
package branchevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;

public class StandardEvent {
    public static final List<StandardEvent> logged = new ArrayList<>();
    public final StandardEventType type;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public String description;

    public StandardEvent(StandardEventType type) {
        this.type = type;
    }

    public void setEventDescription(String description) {
        this.description = description;
    }

    public void logEvent(Context context) {
        logged.add(this);
    }
}
