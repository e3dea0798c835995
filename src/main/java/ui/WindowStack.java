package ui;

import com.alipay.sdk.auth.widget.WebViewWindow;

import java.util.Iterator;
import java.util.Stack;

public class WindowStack {

    private final Stack<WebViewWindow> windows = new Stack<WebViewWindow>();

    public void dismissAll() {
        if (isEmpty()) {
            return;
        }

        // Visits windows from the first pushed to the last, calling destroy() on each, then empties the
        // stack.
        Iterator<WebViewWindow> iterator = windows.iterator();
        while (iterator.hasNext()) {
            iterator.next().destroy();
        }

        windows.clear();
    }

    public void push(WebViewWindow webViewWindow) {
        windows.push(webViewWindow);
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    /**
     * Throws EmptyStackException when the stack is empty.
     */
    public WebViewWindow pop() {
        return windows.pop();
    }
}
