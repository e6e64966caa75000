package com.example.han56.smallschool;

import com.example.han56.smallschool.Model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;

/**
 * Account keeps a saved phone, dorm and name across a restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void phoneDormAndNameSurviveRestart() throws Exception {
        // The Application named in the manifest has started and run Factory.setup().
        Account.setPhone("13812345678");
        Account.setDorm("8号楼");
        Account.setName("张三");

        // A new process starts with Account's fields as a fresh class has them, then the
        // Application loads them from what was saved.
        for (Field field : Account.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        Account.load(Application.getInstance());

        assertEquals("13812345678", Account.getPhone());
        assertEquals("8号楼", Account.getDorm());
        assertEquals("张三", Account.getName());
    }
}
