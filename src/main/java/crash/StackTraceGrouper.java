/*
 * Turns a stack trace into counted frames, folding a directly repeated frame into one entry and a
 * back-to-back repeated block into entries sharing a group number. groupFrames walks the trace
 * once. Frames that might start a repeat are held back while earlier candidate positions keep
 * matching. They are emitted individually once matching fails or the trace ends.
 */
package crash;

import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.reflect.PopupAndListHelpers;

public final class StackTraceGrouper {

    public static void addFrame(String str, ArrayList<CrashInfo.FrameInfo> frames) {
        CrashInfo.FrameInfo frameInfo = new CrashInfo.FrameInfo();
        frameInfo.trace = str;
        frameInfo.count = 1;
        frames.add(frameInfo);
    }

    /**
     * Converts the trace into frames, collapsing directly repeated sequences of frames
     * (e.g. from recursion) into counted entries that share a group number.
     */
    public static void groupFrames(StackTraceElement[] trace, ArrayList<CrashInfo.FrameInfo> frames) {
        // frame text -> indices in the trace where it occurred
        HashMap<String, ArrayList<Integer>> positions = new HashMap<>();
        // start indices of earlier sequences that the current frames may be repeating
        ArrayList<Integer> candidates = new ArrayList<>();
        int index = 0;
        int matchLength = 0;
        int anchorIndex = 0;
        boolean groupable = true;
        int group = 1;
        boolean repeated = false;
        while (index < trace.length) {
            StackTraceElement element = trace[index];
            String frame = element == null ? null : element.toString();
            if (!candidates.isEmpty()) {
                int lostCandidate = -1;
                int i = 0;
                while (i < candidates.size()) {
                    // A candidate survives only while the frame matchLength steps after it equals
                    // the current one; removing without advancing i keeps the scan correct over
                    // the shifted list.
                    if (ObjectUtils.equals(frame, trace[candidates.get(i) + matchLength].toString())) {
                        i++;
                        continue;
                    }
                    // The candidate removed last is remembered so the held-back frames can be
                    // emitted if none survive.
                    if (candidates.size() == 1) {
                        lostCandidate = candidates.get(0);
                    }
                    candidates.remove(i);
                }
                if (candidates.size() != 0) {
                    for (int k = 0; k < candidates.size(); k++) {
                        // A run ending exactly at anchorIndex means the held-back frames repeat
                        // the block just before them. For A, B, A, B, C the second A starts
                        // candidate 0 with anchor 1, and at the second B 0 + 1 == 1, so the added
                        // A and B become count 2 in group 1.
                        if (candidates.get(k) + matchLength != anchorIndex) {
                            groupable = true;
                            continue;
                        }
                        // The sequence repeats right after itself: count the already added frames again
                        int first = frames.size() - (matchLength + 1);
                        for (int j = frames.size() - 1; j >= 0 && j >= first; j--) {
                            CrashInfo.FrameInfo frameInfo = frames.get(j);
                            // Only the block's first frame keeps its latest position, so a further
                            // copy is matched against this one and raises the counts to 3; other
                            // positions are cleared so they start no matches.
                            if (j == first) {
                                ArrayList<Integer> framePositions = positions.get(frameInfo.trace);
                                if (!PopupAndListHelpers.isNullOrEmpty(framePositions)) {
                                    Integer last = framePositions.get(framePositions.size() - 1);
                                    framePositions.clear();
                                    framePositions.add(last);
                                }
                            } else {
                                ArrayList<Integer> framePositions = positions.get(frameInfo.trace);
                                if (framePositions != null) {
                                    framePositions.clear();
                                }
                            }
                            // A count above 2 means the block was already grouped, so it keeps its
                            // group and the group number is not advanced.
                            if (++frameInfo.count > 2) {
                                groupable = false;
                            } else {
                                frameInfo.group = group;
                            }
                        }
                        if (groupable) {
                            group++;
                        }
                        candidates.clear();
                        repeated = true;
                        break;
                    }
                    // At the last frame the held-back frames are emitted individually, their text
                    // taken from the matching earlier run.
                    if (!repeated && index == trace.length - 1) {
                        int start = candidates.get(0);
                        for (int j = start; j < start + matchLength; j++) {
                            addFrame(trace[j].toString(), frames);
                        }
                        addFrame(frame, frames);
                        return;
                    }
                    matchLength++;
                } else {
                    for (int j = lostCandidate; j < lostCandidate + matchLength; j++) {
                        addFrame(trace[j].toString(), frames);
                    }
                }
            }
            ArrayList<Integer> occurrences = positions.get(frame);
            if (occurrences == null) {
                occurrences = new ArrayList<>();
                positions.put(frame, occurrences);
            }
            // A frame equal to the one just before it only raises the last entry's count, so A, A,
            // A becomes one A with count 3; a frame seen earlier but not just before is held back
            // as a possible repeat.
            if (!repeated && candidates.isEmpty()) {
                if (occurrences.isEmpty()) {
                    addFrame(frame, frames);
                } else {
                    int lastIndex = occurrences.get(occurrences.size() - 1);
                    int previous = index - 1;
                    if (lastIndex == previous) {
                        frames.get(frames.size() - 1).count++;
                    } else {
                        candidates.addAll(occurrences);
                        matchLength = 1;
                        anchorIndex = previous;
                    }
                }
            }
            // Frames inside a detected repeat are not recorded, so they cannot become candidates
            // later.
            if (!repeated) {
                occurrences.add(Integer.valueOf(index));
            }
            index++;
            repeated = false;
            groupable = true;
        }
    }
}
