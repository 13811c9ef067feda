/*
 * Plain JUnit tests of XMLParsar turning a schedule string into ScheduleModal items in document
 * order. Escaped entities come back decoded, and an instance with no end element is dropped while
 * the ones around it are kept.
 */
package com.zallerio.basecode.parsar;

import static org.junit.Assert.assertEquals;

import com.zallerio.basecode.model.ScheduleModal;

import org.junit.Test;

import java.util.List;

/** The live stream schedule as the live banner reads it. */
public class XMLParsarTest {

    /**
     * One instance element with a fixed begin time; passing null for end leaves the end element
     * out entirely.
     */
    private static String instance(String key, String title, String end) {
        return "<instance><key>" + key + "</key><title>" + title + "</title><begin>2026-12-10 18:00:00</begin>"
                + (end == null ? "" : "<end>" + end + "</end>") + "</instance>";
    }

    @Test
    public void titlesKeepAccentsAndEscapedCharactersWhole() {
        List<ScheduleModal> schedule = new XMLParsar("<?xml version=\"1.0\" encoding=\"UTF-8\"?><schedule>"
                + instance("cafe", "Café &amp; Bar Q&amp;A", "2026-12-10 22:00:00") + "</schedule>").getScheduleList();

        assertEquals(1, schedule.size());
        // &amp; decodes to & and the accented character stays whole, so the title is not cut at
        // either one.
        assertEquals("Café & Bar Q&A", schedule.get(0).getTitle());
        assertEquals("2026-12-10 22:00:00", schedule.get(0).getEnd());
    }

    @Test
    public void anInstanceWithoutItsEndIsLeftOutAndTheRestRead() {
        // There is no XML declaration here, unlike the first test. The middle instance has no end
        // and is skipped, and the two around it keep their order.
        List<ScheduleModal> schedule = new XMLParsar("<schedule>"
                + instance("first", "City Council meeting", "2026-12-10 22:00:00")
                + instance("open", "No end given", null)
                + instance("last", "Parade", "2027-07-04 12:00:00") + "</schedule>").getScheduleList();

        assertEquals(2, schedule.size());
        assertEquals("first", schedule.get(0).getKey());
        assertEquals("last", schedule.get(1).getKey());
    }
}
