/*
 * Drives the requirement form on the main tab screen under Robolectric and checks what the stub
 * city backend stores. Each test must call openRequirements first, because it sets the shared main
 * field that field, fill and commit all read. field finds an EditText by building its id name at
 * run time, and fill sets the six fields the form validates. commit clicks the submit button and
 * lets the main looper run. Comparing the size of CityApi.requirements before and after a
 * submission shows whether it reached the server.
 */
package com.garviza.ecoalmall;

import android.widget.EditText;

import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import backend.CityApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The "I say requirements" tab: posting a requirement. */
public class CityRequirementTest extends AppTest {

    private MainTabActivity main;

    /**
     * A fresh activity is built for each test, so no form state carries over from an earlier test.
     */
    private void openRequirements() {
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_requirements).performClick();
        // Clicking the tab only schedules the form fragment, so the wait keeps field lookups from
        // returning null before the fragment is attached.
        waitFor("the requirement form", () -> main.findViewById(R.id.fragment_i_say_requirements_usage_edittext) != null);
    }

    private EditText field(String name) {
        // The id is resolved by name in the app's package. A misspelt name part finds no view, and
        // the caller then fails on a null EditText.
        int id = app.getResources().getIdentifier("fragment_i_say_requirements_" + name + "_edittext", "id", app.getPackageName());
        return (EditText) main.findViewById(id);
    }

    private void fill(String usage, String rezhi, String place, String time, String name, String phone) {
        field("usage").setText(usage);
        field("rezhi").setText(rezhi);
        field("jiaofudidian").setText(place);
        field("jiaofushijian").setText(time);
        field("name").setText(name);
        field("phone").setText(phone);
    }

    private void commit() {
        main.findViewById(R.id.fragment_i_say_requirements_commit_customtextbutton).performClick();
        // Running the main looper lets the click's validation and its toast happen before the
        // caller reads toast().
        idleMain();
    }

    @Test
    public void postsARequirementWithTheLoggedInUsersNameAndPhone() {
        // The count is taken before anything is posted, so the later check of before + 1 holds
        // whatever earlier tests stored.
        int before = CityApi.requirements().size();
        openRequirements();
        // Before any login the name field is empty, which shows that the values checked below come
        // from the login event.
        assertEquals("", field("name").getText().toString());
        // A login fills in the user's name and phone.
        storeLogin("10001");
        Constant.saveData(app, "logger_show_name", "张海涛");
        Constant.saveData(app, "logger_phone_number", "13800138001");
        // Dispatching the event after the name and phone are saved lets the form read the saved
        // values when it reacts.
        new UserLoginEvent().dispatchResult();
        waitFor("the user's name", () -> "张海涛".equals(field("name").getText().toString()));
        assertEquals("13800138001", field("phone").getText().toString());

        fill("电厂发电", "5500", "太原北站", "2027年3月", "张海涛", "13800138001");
        // A meizhong value of only spaces counts as blank, so the stored requirement has no
        // coal_pm key.
        field("meizhong").setText("  ");
        field("beizhu").setText("长期合作");
        commit();
        waitFor("the server's answer", () -> "提交成功".equals(toast()));

        List<JsonObject> stored = CityApi.requirements();
        assertEquals(before + 1, stored.size());
        // The new requirement is the last one in the returned list.
        JsonObject requirement = stored.get(stored.size() - 1);
        assertEquals("电厂发电", requirement.get("coal_use").getAsString());
        assertEquals("5500", requirement.get("coal_cz").getAsString());
        assertEquals("13800138001", requirement.get("tel").getAsString());
        assertEquals("长期合作", requirement.get("remark").getAsString());
        // Blank optional fields are left out.
        assertFalse(requirement.has("coal_pm"));
        // The form is emptied, and name and phone filled again from the login.
        assertEquals("", field("usage").getText().toString());
        assertEquals("张海涛", field("name").getText().toString());
    }

    @Test
    public void emptyOrMalformedFieldsStopTheRequirement() {
        int before = CityApi.requirements().size();
        openRequirements();
        // Each fill repairs the previous bad field and breaks the next one: a heat value of only
        // spaces, then a one-character name, then a phone of ten digits. The toast names the rule
        // that failed.
        fill("电厂发电", "   ", "太原北站", "2027年3月", "张海涛", "13800138001");
        commit();
        assertEquals("请输入热值", toast());

        fill("电厂发电", "5500", "太原北站", "2027年3月", "张", "13800138001");
        commit();
        assertEquals("姓名格式为(2-8)个汉字", toast());

        fill("电厂发电", "5500", "太原北站", "2027年3月", "张海涛", "1380013800");
        commit();
        assertEquals("手机号格式不正确", toast());
        // None of the three rejected attempts reached the server.
        assertEquals(before, CityApi.requirements().size());
    }
}
