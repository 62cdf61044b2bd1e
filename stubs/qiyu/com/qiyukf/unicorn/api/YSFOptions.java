// Stand-in for the Qiyu customer-service SDK: start-up options (none are used).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
