// Stand-in for the dash camera SDK's controller: the app only holds one.
package com.demo.sdk;

public class Controller {
}
