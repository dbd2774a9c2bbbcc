// Stand-in for RxLifecycle's RxAppCompatActivity (the served 1.0 build is on the old support library, not AndroidX),
// written for this app: the AppCompat activity its screens extend; the app calls none of its Rx bindings.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
