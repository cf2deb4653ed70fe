/*
 * Checks ActivityTimeline's ordering with plain JUnit. insert takes a name, a total and an
 * importance, and names stays grouped by importance from 0 up, with the largest total first within
 * each group.
 */
package com.calralix.android.actlo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The order that the detail chart and its list share. */
public class ActivityTimelineTest {

	@Test
	public void groupsInImportanceOrder() {
		ActivityTimeline timeline = new ActivityTimeline();
		// Equal totals in group 2 keep insertion order, so Chatting stays ahead of Lunch.
		timeline.insert("Chatting", 5, 2);
		timeline.insert("Work", 5, 0);
		timeline.insert("Meeting", 5, 1);
		timeline.insert("Lunch", 5, 2);
		assertEquals(Arrays.asList("Work", "Meeting", "Chatting", "Lunch"), timeline.names);
	}

	@Test
	public void largestTotalFirstInAGroupAndNamesStayUnique() {
		ActivityTimeline timeline = new ActivityTimeline();
		timeline.insert("Meeting", 7, 1);
		timeline.insert("Work", 10, 0);
		timeline.insert("Study", 30, 0);
		timeline.insert("Mail", 20, 0);
		assertEquals(Arrays.asList("Study", "Mail", "Work", "Meeting"), timeline.names);

		// Inserting an existing name replaces its total rather than adding to it. The total
		// becomes 40, not 50, which moves Work ahead of Study's 30, and size stays 4.
		timeline.insert("Work", 40, 0);
		assertEquals(Arrays.asList("Work", "Study", "Mail", "Meeting"), timeline.names);
		assertEquals(4, timeline.size);
		assertEquals(40, timeline.getTotal(0));
	}

	@Test
	public void positionCountsWithinTheGroup() {
		ActivityTimeline timeline = new ActivityTimeline();
		timeline.insert("Work", 3, 0);
		timeline.insert("Meeting", 9, 1);
		timeline.insert("Call", 5, 1);
		timeline.insert("Chatting", 1, 2);
		assertEquals(0, timeline.getPositionInGroup(0));
		assertEquals(0, timeline.getPositionInGroup(1));
		// Call is second in group 1 because Meeting's 9 beats its 5; counting starts again from 0
		// in each group.
		assertEquals(1, timeline.getPositionInGroup(2));
		assertEquals(0, timeline.getPositionInGroup(3));
		assertEquals(2, timeline.countImportance(1));
	}
}
