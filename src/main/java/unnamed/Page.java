package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Page {
    public Layout layout;

    public String name;

    public static Page create(Layout layout, String name) {
        Page page = new Page();
        page.layout = layout;
        page.name = name;
        return page;
    }
}
