/*
 * Checks utility helpers against fixed examples: an MD5 sign, adding months to day strings,
 * converting between date-time text, epoch time and Calendar, and sorting material beans by the
 * pinyin initial of their description.
 */
package com.talvotec.utils;

import static org.junit.Assert.assertEquals;

import com.talvotec.module.detail.body.QueryMaterialBean;

import org.junit.Test;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The signing, date and pinyin rules that the screens rest on. */
public class UtilsTest {

    @Test
    public void signIsTheLowerCaseMd5OfTheUtf8Text() {
        // Both expected digests are 32 lowercase hex characters, so an uppercase or shortened
        // result fails here.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", GenerateSign.md5(""));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", GenerateSign.md5("123456"));
    }

    @Test
    public void monthsAreAddedToADayAndAMonthEndIsKeptInRange() throws ParseException {
        // January 31 plus one month gives February 28 in 2018, which is not a leap year, so the
        // day is clamped to the month's last day instead of rolling into March; minus one month
        // gives December 31 of the year before.
        assertEquals("2018-02-28", TimeUtils.subMonth("2018-01-31", 1));
        assertEquals("2017-12-31", TimeUtils.subMonth("2018-01-31", -1));
    }

    @Test(expected = ParseException.class)
    public void aDayThatIsNotADayIsRefused() throws ParseException {
        // Slashes and day-first order do not parse, so the call must throw instead of returning
        // some date.
        TimeUtils.subMonth("31/01/2018", 1);
    }

    @Test
    public void dayTextsAndTimesConvertBothWays() {
        long time = DateUtils.stringDataToLong("2024-06-01 08:30:00");
        assertEquals("2024-06-01 08:30:00", DateUtils.longDataToString(time));
        assertEquals("2024-06-01 08:30:00", DateUtils.calenderToString(DateUtils.stringToCalender("2024-06-01 08:30:00")));
        // Text that is not a date-time gives 0 rather than an exception.
        assertEquals(0, DateUtils.stringDataToLong("明天上午"));
    }

    @Test
    public void materialsSortByPinyinInitialWithTheUnletteredLast() {
        // The expected value gives one lowercase initial for each Chinese character, and keeps
        // other characters but lowercases them.
        assertEquals("kd3p", PinyinUtils.getPingYin("空调3P"));
        List<QueryMaterialBean> materials = new ArrayList<>();
        for (String desc : Arrays.asList("温控器", "#密封圈", "电机", "排水泵")) {
            QueryMaterialBean bean = new QueryMaterialBean();
            bean.setMaterialDesc(desc);
            String first = PinyinUtils.getPingYin(desc).substring(0, 1).toUpperCase();
            // A description whose pinyin does not start with a letter, such as "#密封圈", gets "#" as
            // its sort letter.
            bean.setSortLetters(first.matches("[A-Z]") ? first : "#");
            materials.add(bean);
        }
        Collections.sort(materials, new PinyinComparator());
        List<String> sorted = new ArrayList<>();
        for (QueryMaterialBean bean : materials) {
            sorted.add(bean.getMaterialDesc());
        }
        // Letters sort D, P, W, and "#" comes after every letter.
        assertEquals(Arrays.asList("电机", "排水泵", "温控器", "#密封圈"), sorted);
    }
}
