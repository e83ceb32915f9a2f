package com.talvotec.module.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talvotec.JobTest;
import com.talvotec.module.main.MainActivity;
import com.talvotec.utils.SpUtils;

import org.junit.Test;

public class LoginActivityTest extends JobTest {

    @Test
    public void engineerLogsInAndLandsOnTheMainScreen() {
        Intent next = login("HR10001", "talvo123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HR10001", SpUtils.getEnployeeNumber());
    }
}
