(function () {
    window.__jalvibex_injected = true;
})();
