package app.events;

import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.serverapi.data.event.TouchEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.PopupAndListHelpers;

/**
 * Filters out touch events that fall within ranges of skipped frames.
 */
public final class SkipFrameFilter implements EventFilter<TouchEvent> {

    public List<SkipFrameEvent> skipFrames;

    /**
     * Constructs an instance of {@code SkipFrameFilter} with the provided skip frame list.
     * @param skipFrames the list of skip frame events
     */
    public SkipFrameFilter(ArrayList<SkipFrameEvent> skipFrames) {
        // The given list is kept and edited in place, so the caller's list also sees the
        // collapsing and the pair removal.
        this.skipFrames = skipFrames;
        if (skipFrames != null) {
            // collapse each run of consecutive markers of the same type into a single marker
            int start = 0;
            SkipFrameEvent.Type evtType = null;
            for (int i = 0; i < this.skipFrames.size(); i++) {
                SkipFrameEvent skipFrame = this.skipFrames.get(i);
                int delta = 0;
                int index = 0;
                // A type change closes the previous run, which spans start to i-1, so delta is its
                // length minus one. Reaching the last element closes the current run through i.
                if (skipFrame.type != evtType && evtType != null) {
                    delta = i - start - 1;
                    index = i - 1;
                } else if (i == this.skipFrames.size() - 1) {
                    delta = i - start;
                    index = i;
                }

                for (int j = 0; j < delta; j++) {
                    // Start runs keep their first marker and End runs keep their last, which gives
                    // the widest skip range; [S1,S2,E1,E2] becomes [S1,E2].
                    if (evtType == SkipFrameEvent.Type.Start) {
                        // runs of start markers are removed from the end of the run
                        this.skipFrames.remove(index);
                        index--;
                    } else {
                        this.skipFrames.remove(start);
                    }
                    // Each removal shifts later items left, so i steps back to keep pointing at
                    // the current marker.
                    i--;
                }

                if (skipFrame.type != evtType) {
                    start = i;
                    evtType = skipFrame.type;
                }
            }
            // remove skip - unskip pairs where there is no content between them
            for (int i = 0; i < this.skipFrames.size(); ) {
                SkipFrameEvent event = this.skipFrames.get(i);
                int j = i + 1;
                boolean foundMatch = false;
                if (event.type == SkipFrameEvent.Type.Start && j < this.skipFrames.size() && this.skipFrames.get(j).type == SkipFrameEvent.Type.End) {
                    if (this.skipFrames.get(i).timestamp == this.skipFrames.get(j).timestamp) { // remove pairs
                        // Both removals use index i because the End slides into it once the Start
                        // is gone.
                        this.skipFrames.remove(i);
                        this.skipFrames.remove(i);
                        foundMatch = true;
                    }
                }

                if (!foundMatch) {  // only move to next index if we didn't find a match
                    i++;
                }
            }
        }
    }

    @Override
    public TouchEvent filter(TouchEvent event) {
        if (PopupAndListHelpers.isNullOrEmpty(this.skipFrames) || event == null) {
            return event;
        }

        for (int i = 0; i < this.skipFrames.size(); i++) {
            SkipFrameEvent skipFrame = this.skipFrames.get(i);
            // drop touches before a leading end marker or after a trailing start marker
            if (((i == 0 && skipFrame.type == SkipFrameEvent.Type.End && event.timestamp < skipFrame.timestamp - 50L)
                    || (i == this.skipFrames.size() - 1 && skipFrame.type == SkipFrameEvent.Type.Start && event.timestamp > skipFrame.timestamp + 50L))) {
                return null;
            }

            if (i + 1 >= this.skipFrames.size()) {
                continue;
            }

            if (skipFrame.type == SkipFrameEvent.Type.Start) {
                SkipFrameEvent nextFrame = this.skipFrames.get(i + 1);
                // Uses a margin of 50 on each side: with Start at 1000 and End at 2000, touches
                // strictly between 1050 and 1950 are dropped.
                if (event.timestamp > skipFrame.timestamp + 50L && event.timestamp < nextFrame.timestamp - 50L) {
                    return null;
                }
                i++; // let it jump onto the next "start" marker
            }
        }

        return event;
    }

    @Override
    public boolean isActive() {
        // Always false, so the owning stage records filterActive as false after every event.
        return false;
    }
}
